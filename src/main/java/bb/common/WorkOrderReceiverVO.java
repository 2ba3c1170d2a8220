/*
 * Carries a receipt of finished parts from a work order item: the order and item numbers, the
 * part, the quantity assembled, its cost, the date made and the last change date. It extends VO
 * and, unlike the result beans, sets defaults, so a fresh instance has empty strings and zero
 * amounts instead of nulls.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for a receipt of finished parts from a work order item.
 */
public class WorkOrderReceiverVO extends VO implements Serializable {

	private String workOrderNumber = "";
	private String workOrderItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * Quantity and cost start at BigDecimal.ZERO, so arithmetic on a new instance works without
	 * null checks unless a setter stores null.
	 */
	private BigDecimal qtyAssy = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	/**
	 * This field has no default and stays null until set.
	 */
	private Date dateMade;
	private Long ii;
	/**
	 * Set to the time the object is constructed; it changes only when setLastChangeDate is called.
	 */
	private Date lastChangeDate = new Date();

	public WorkOrderReceiverVO() {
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

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getQtyAssy() {
		return qtyAssy;
	}

	public void setQtyAssy(BigDecimal qtyAssy) {
		this.qtyAssy = qtyAssy;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public Date getDateMade() {
		return dateMade;
	}

	public void setDateMade(Date dateMade) {
		this.dateMade = dateMade;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
