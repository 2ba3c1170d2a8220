/*
 * Holds one result row for a work order item: the item key, the part key plus partFrom, the item's
 * quantities and delivery timing, and three part quantities. It only stores what the caller sets
 * and computes no quantity or delay. Any relation between the demanded, issued and in-WIP amounts
 * must be kept by whoever fills the row.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A work order item that holds a part in work in process: the item, the part, and the quantities
 * demanded, issued and in WIP.
 */
public class WorkOrderInWipResult implements Serializable {

	private WorkOrderItemPK workOrderItemPk;
	private PartPK partPk;
	/**
	 * Held beside partPk as its own field, so it is set and read separately from the part key.
	 */
	private String partFrom;
	private String id;
	private BigDecimal woiQty;
	private BigDecimal woiQtyAsm;
	private Date deliveryDate;
	/**
	 * An Integer rather than an int, so null can mark a delay that was not set. Unboxing that null
	 * into an int throws NullPointerException.
	 */
	private Integer delayDays;
	/**
	 * All three quantities are BigDecimal and start null, so arithmetic on them must check for
	 * null first.
	 */
	private BigDecimal quantityDemanded;
	private BigDecimal quantityIssued;
	private BigDecimal quantityInWip;

	public WorkOrderInWipResult() {
	}

	public WorkOrderItemPK getWorkOrderItemPk() {
		return workOrderItemPk;
	}

	public void setWorkOrderItemPk(WorkOrderItemPK workOrderItemPk) {
		this.workOrderItemPk = workOrderItemPk;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public BigDecimal getWoiQty() {
		return woiQty;
	}

	public void setWoiQty(BigDecimal woiQty) {
		this.woiQty = woiQty;
	}

	public BigDecimal getWoiQtyAsm() {
		return woiQtyAsm;
	}

	public void setWoiQtyAsm(BigDecimal woiQtyAsm) {
		this.woiQtyAsm = woiQtyAsm;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public BigDecimal getQuantityDemanded() {
		return quantityDemanded;
	}

	public void setQuantityDemanded(BigDecimal quantityDemanded) {
		this.quantityDemanded = quantityDemanded;
	}

	public BigDecimal getQuantityIssued() {
		return quantityIssued;
	}

	public void setQuantityIssued(BigDecimal quantityIssued) {
		this.quantityIssued = quantityIssued;
	}

	public BigDecimal getQuantityInWip() {
		return quantityInWip;
	}

	public void setQuantityInWip(BigDecimal quantityInWip) {
		this.quantityInWip = quantityInWip;
	}
}
