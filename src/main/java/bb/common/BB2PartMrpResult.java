/*
 * Collects all figures for one BB2Part in a single row. Descriptive strings (bom, dwg, rev, hold,
 * description) sit beside stock quantities (on hand, on order, on demand, in WIP), limits (min,
 * max, lead time), quarter and year usage, and lists of purchase order, work order and sales order
 * result rows. Every field is null until set. Nothing here sums the lists into the quantity fields
 * or checks one against another, so the filler must keep them consistent.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One row of the BB2 part MRP query.
 */
public class BB2PartMrpResult implements Serializable {

	private String bom;
	private String description;
	private String dwg;
	/**
	 * A string rather than a boolean, and no value set here is checked.
	 */
	private String hold;
	private BigDecimal inWip;
	/**
	 * A BigDecimal with no unit fixed here; the filler decides what it counts.
	 */
	private BigDecimal leadtime;
	private BigDecimal maxQty;
	/**
	 * Min and max are independent fields, and nothing checks that min does not exceed max.
	 */
	private BigDecimal minQty;
	private BigDecimal ondemand;
	private BigDecimal onhand;
	private BigDecimal onorder;
	private BB2Part part;
	/**
	 * A typed list kept by reference, so adding to the list a getter returned changes this row.
	 */
	private ArrayList<PurchaseOrderOnOrderResult> purchaseOrderOnOrderResult;
	/**
	 * Quarter and year usage are separate fields, and neither is derived from the other here.
	 */
	private BigDecimal qtrUsage;
	private String rev;
	/**
	 * A raw ArrayList with no element type declared, so readers must cast each element to whatever
	 * type the filler stored.
	 */
	private ArrayList salesOrderOnDemandResult;
	/**
	 * Also untyped, and held as a list separate from salesOrderOnDemandResult.
	 */
	private ArrayList salesOrderOrphanedResult;
	/**
	 * Untyped like the sales order lists, whereas the work order on-order list beside it is typed.
	 */
	private ArrayList workOrderOnDemandResult;
	/**
	 * Typed to WorkOrderOnOrderResult, like the purchase order list, and kept by reference.
	 */
	private ArrayList<WorkOrderOnOrderResult> workOrderOnOrderResult;
	private BigDecimal yrUsage;

	public BB2PartMrpResult() {
	}

	public String getBom() {
		return bom;
	}

	public void setBom(String bom) {
		this.bom = bom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public BigDecimal getInWip() {
		return inWip;
	}

	public void setInWip(BigDecimal inWip) {
		this.inWip = inWip;
	}

	public BigDecimal getLeadtime() {
		return leadtime;
	}

	public void setLeadtime(BigDecimal leadtime) {
		this.leadtime = leadtime;
	}

	public BigDecimal getMaxQty() {
		return maxQty;
	}

	public void setMaxQty(BigDecimal maxQty) {
		this.maxQty = maxQty;
	}

	public BigDecimal getMinQty() {
		return minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public ArrayList<PurchaseOrderOnOrderResult> getPurchaseOrderOnOrderResult() {
		return purchaseOrderOnOrderResult;
	}

	public void setPurchaseOrderOnOrderResult(ArrayList<PurchaseOrderOnOrderResult> purchaseOrderOnOrderResult) {
		this.purchaseOrderOnOrderResult = purchaseOrderOnOrderResult;
	}

	public BigDecimal getQtrUsage() {
		return qtrUsage;
	}

	public void setQtrUsage(BigDecimal qtrUsage) {
		this.qtrUsage = qtrUsage;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public ArrayList getSalesOrderOnDemandResult() {
		return salesOrderOnDemandResult;
	}

	public void setSalesOrderOnDemandResult(ArrayList salesOrderOnDemandResult) {
		this.salesOrderOnDemandResult = salesOrderOnDemandResult;
	}

	public ArrayList getSalesOrderOrphanedResult() {
		return salesOrderOrphanedResult;
	}

	public void setSalesOrderOrphanedResult(ArrayList salesOrderOrphanedResult) {
		this.salesOrderOrphanedResult = salesOrderOrphanedResult;
	}

	public ArrayList getWorkOrderOnDemandResult() {
		return workOrderOnDemandResult;
	}

	public void setWorkOrderOnDemandResult(ArrayList workOrderOnDemandResult) {
		this.workOrderOnDemandResult = workOrderOnDemandResult;
	}

	public ArrayList<WorkOrderOnOrderResult> getWorkOrderOnOrderResult() {
		return workOrderOnOrderResult;
	}

	public void setWorkOrderOnOrderResult(ArrayList<WorkOrderOnOrderResult> workOrderOnOrderResult) {
		this.workOrderOnOrderResult = workOrderOnOrderResult;
	}

	public BigDecimal getYrUsage() {
		return yrUsage;
	}

	public void setYrUsage(BigDecimal yrUsage) {
		this.yrUsage = yrUsage;
	}
}
