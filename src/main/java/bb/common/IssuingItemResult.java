/*
 * Holds one part line offered for issue against a work order item: the item and line number, the
 * part, the quantity, whether the part is traceable, and the lower and upper issue limits. It is a
 * serializable bean with plain accessors and enforces none of these values.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part line of a work order item issue.
 */
public class IssuingItemResult implements Serializable {

	private Short itemNumber;
	private String partFrom;
	private PartPK partPk;
	private BigDecimal quantity;
	/**
	 * This is a primitive boolean, so it reads false until it is set, and its accessor is
	 * isTraceable.
	 */
	private boolean traceable;
	private WorkOrderItemPK workOrderItemPK;
	/**
	 * The class never compares minIssued, maxIssued and quantity with one another, and either
	 * limit may be null.
	 */
	private BigDecimal minIssued;
	private BigDecimal maxIssued;

	public IssuingItemResult() {
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public boolean isTraceable() {
		return traceable;
	}

	public void setTraceable(boolean traceable) {
		this.traceable = traceable;
	}

	public WorkOrderItemPK getWorkOrderItemPK() {
		return workOrderItemPK;
	}

	public void setWorkOrderItemPK(WorkOrderItemPK workOrderItemPK) {
		this.workOrderItemPK = workOrderItemPK;
	}

	public BigDecimal getMinIssued() {
		return minIssued;
	}

	public void setMinIssued(BigDecimal minIssued) {
		this.minIssued = minIssued;
	}

	public BigDecimal getMaxIssued() {
		return maxIssued;
	}

	public void setMaxIssued(BigDecimal maxIssued) {
		this.maxIssued = maxIssued;
	}
}
