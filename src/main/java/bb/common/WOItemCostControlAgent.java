/*
 * Carries one item's cost control figures between service and screen: the item key and part, its
 * quantity, an alarm flag, the review fields and four cost BigDecimals. The class only holds
 * values; diffCost and totControlCost are not worked out here from sumCost and varianceCost but
 * are set by whoever fills the agent.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Cost control figures of a work order item: issued cost against the controlled cost allowed by the
 * original cost and its variance.
 */
public class WOItemCostControlAgent implements Serializable {

	private WorkOrderItemPK pk;
	private BB2Part part;
	private BigDecimal qty;
	/**
	 * A primitive boolean, so a new agent starts with the alarm off (false), while the object
	 * fields start null.
	 */
	private boolean costAlarm;
	/**
	 * The three review fields are set independently; nothing ties reviewedDate to whether
	 * reviewedBy is present.
	 */
	private String reviewedBy;
	private Date reviewedDate;
	private String reviewedDesc;
	private BigDecimal varianceCost;
	private BigDecimal sumCost;
	private BigDecimal totControlCost;
	/**
	 * Stored exactly as given, so its sign is whatever the filling code produced.
	 */
	private BigDecimal diffCost;

	public WOItemCostControlAgent() {
	}

	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public boolean isCostAlarm() {
		return costAlarm;
	}

	public void setCostAlarm(boolean costAlarm) {
		this.costAlarm = costAlarm;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public Date getReviewedDate() {
		return reviewedDate;
	}

	public void setReviewedDate(Date reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public String getReviewedDesc() {
		return reviewedDesc;
	}

	public void setReviewedDesc(String reviewedDesc) {
		this.reviewedDesc = reviewedDesc;
	}

	public BigDecimal getVarianceCost() {
		return varianceCost;
	}

	public void setVarianceCost(BigDecimal varianceCost) {
		this.varianceCost = varianceCost;
	}

	public BigDecimal getSumCost() {
		return sumCost;
	}

	public void setSumCost(BigDecimal sumCost) {
		this.sumCost = sumCost;
	}

	public BigDecimal getTotControlCost() {
		return totControlCost;
	}

	public void setTotControlCost(BigDecimal totControlCost) {
		this.totControlCost = totControlCost;
	}

	public BigDecimal getDiffCost() {
		return diffCost;
	}

	public void setDiffCost(BigDecimal diffCost) {
		this.diffCost = diffCost;
	}
}
