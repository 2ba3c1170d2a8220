/*
 * Carries the computed figures for one part: on-demand and not-reviewed quantities, the quantity
 * that must be ordered and by when, and the part's key and inventory record. Each field is set and
 * read on its own. Nothing here computes mustOrder from the other quantities.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result of an MRP item query, carried to the client as a plain bean.
 */
public class MrpItemResult implements Serializable {

	/**
	 * Held alongside mustOrderBefore, which is a String. Nothing links the two, so whoever sets
	 * one must set the other to match.
	 */
	private Date beforeDate;
	/**
	 * Stays null until set, like every BigDecimal here, so readers must check it before doing
	 * arithmetic.
	 */
	private BigDecimal mustOrder;
	private String mustOrderBefore;
	private BigDecimal notReviewedOnDemandQty;
	private BigDecimal notReviewedOnOrderQty;
	private BigDecimal onDemandQty;
	private PartPK part;
	private PartInventoryVO partInventory;

	public MrpItemResult() {
	}

	public Date getBeforeDate() {
		return beforeDate;
	}

	public void setBeforeDate(Date beforeDate) {
		this.beforeDate = beforeDate;
	}

	public BigDecimal getMustOrder() {
		return mustOrder;
	}

	public void setMustOrder(BigDecimal mustOrder) {
		this.mustOrder = mustOrder;
	}

	public String getMustOrderBefore() {
		return mustOrderBefore;
	}

	public void setMustOrderBefore(String mustOrderBefore) {
		this.mustOrderBefore = mustOrderBefore;
	}

	public BigDecimal getNotReviewedOnDemandQty() {
		return notReviewedOnDemandQty;
	}

	public void setNotReviewedOnDemandQty(BigDecimal notReviewedOnDemandQty) {
		this.notReviewedOnDemandQty = notReviewedOnDemandQty;
	}

	public BigDecimal getNotReviewedOnOrderQty() {
		return notReviewedOnOrderQty;
	}

	public void setNotReviewedOnOrderQty(BigDecimal notReviewedOnOrderQty) {
		this.notReviewedOnOrderQty = notReviewedOnOrderQty;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
	}

	public PartPK getPart() {
		return part;
	}

	public void setPart(PartPK part) {
		this.part = part;
	}

	public PartInventoryVO getPartInventory() {
		return partInventory;
	}

	public void setPartInventory(PartInventoryVO partInventory) {
		this.partInventory = partInventory;
	}
}
