/*
 * Carries one part issue to a work order item between client and server: where it goes, which
 * part, how much came from each location, the issued total, its unit cost and the picker. Only
 * getTotalIssuedCost computes anything. It reads totalIssuedQty and cost and leaves both fields
 * unchanged.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

/**
 * One part issued to a work order item: the part detail line, the quantity taken from each
 * location, the issued quantity, its unit cost and who picked it.
 */
public class IssueItemAgent implements Serializable {

	/**
	 * Unit cost of the part. getTotalIssuedCost reads null as zero.
	 */
	private BigDecimal cost;
	private String picker;
	private BigDecimal totalIssuedQty;
	/**
	 * The part detail line issued to: its work order item and line number (for an issue to a
	 * disassembly work order, the disassembly work order and item; no line number).
	 */
	private WorkOrderItemPK workOrderItemPK;
	private Short itemNumber;
	private BB2Part part;
	/** The quantity taken from each warehouse location ("" for the part NA). */
	private Map<String, BigDecimal> locationQuantities;

	public IssueItemAgent() {
	}

	public WorkOrderItemPK getWorkOrderItemPK() {
		return workOrderItemPK;
	}

	public void setWorkOrderItemPK(WorkOrderItemPK workOrderItemPK) {
		this.workOrderItemPK = workOrderItemPK;
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	/**
	 * Returns the stored map itself, and the setter keeps the caller's map, so changes made
	 * through either reference reach this agent.
	 */
	public Map<String, BigDecimal> getLocationQuantities() {
		return locationQuantities;
	}

	public void setLocationQuantities(Map<String, BigDecimal> locationQuantities) {
		this.locationQuantities = locationQuantities;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getPicker() {
		return picker;
	}

	public void setPicker(String picker) {
		this.picker = picker;
	}

	public BigDecimal getTotalIssuedQty() {
		return totalIssuedQty;
	}

	public void setTotalIssuedQty(BigDecimal totalIssuedQty) {
		this.totalIssuedQty = totalIssuedQty;
	}

	/**
	 * Issued quantity times unit cost, rounded half up to the given number of decimals; a missing
	 * quantity or cost counts as zero.
	 */
	public BigDecimal getTotalIssuedCost(int decimalLength) {
		BigDecimal qty = totalIssuedQty == null ? BigDecimal.ZERO : totalIssuedQty;
		BigDecimal unitCost = cost == null ? BigDecimal.ZERO : cost;
		// Example: a quantity of 3 and a cost of 1.255 with decimalLength 2 give 3.765, which
		// rounds half up to 3.77. With no quantity set, the result is 0.00.
		return qty.multiply(unitCost).setScale(decimalLength, BigDecimal.ROUND_HALF_UP);
	}
}
