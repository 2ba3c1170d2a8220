/*
 * A row for part details of a work order item, holding the item, the assembly part, dates, the
 * part with its quantities, stock levels, two costs and two untyped lists. It has no behavior, so
 * the gap between quantity and issueQuantity is not computed here; a caller that wants the
 * quantity still to issue subtracts them itself, e.g. quantity 10 and issueQuantity 4 leave 6. The
 * lists are stored and returned by reference.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * A work order part detail that is not fully issued yet: the work order item and its assembly,
 * the part with its required and issued quantity, stock and cost figures, and (for the part
 * summary) the manufacturers of the part and the work order items that need it.
 */
public class WOItemPartDetailNotIssue implements Serializable {

	private String workOrderNumber;
	private String workOrderItemNumber;
	private BB2Part asmPart;
	/**
	 * woiQquantity and quantityAsm are separate BigDecimals kept next to the part's own quantity;
	 * this class multiplies nothing, so any scaling by assembly quantity happens elsewhere.
	 */
	private BigDecimal woiQquantity;
	private BigDecimal quantityAsm;
	private Date startDate;
	private Date deliveryDate;
	private BB2Part part;
	private String description;
	private BigDecimal quantity;
	private BigDecimal issueQuantity;
	/**
	 * onhand, onorder and ondemand are independent stock figures, each null until set, and nothing
	 * here checks that they are non-negative.
	 */
	private BigDecimal onhand;
	private BigDecimal onorder;
	private BigDecimal ondemand;
	/**
	 * avgCost and stdCost are stored side by side, with no preference or fallback between them.
	 */
	private BigDecimal avgCost;
	private BigDecimal stdCost;
	/**
	 * A raw List, so element types are unchecked at compile time; readers must cast each element,
	 * and a wrong type fails only at that cast.
	 */
	private List pmList;
	/**
	 * Also raw and null until set; the getter returns the stored list, so changes a reader makes
	 * to it show in this object.
	 */
	private List woItems;

	public WOItemPartDetailNotIssue() {
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public BB2Part getAsmPart() {
		return asmPart;
	}

	public void setAsmPart(BB2Part asmPart) {
		this.asmPart = asmPart;
	}

	public BigDecimal getWoiQquantity() {
		return woiQquantity;
	}

	public void setWoiQquantity(BigDecimal woiQquantity) {
		this.woiQquantity = woiQquantity;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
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

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public List getPmList() {
		return pmList;
	}

	public void setPmList(List pmList) {
		this.pmList = pmList;
	}

	public List getWoItems() {
		return woItems;
	}

	public void setWoItems(List woItems) {
		this.woItems = woItems;
	}
}
