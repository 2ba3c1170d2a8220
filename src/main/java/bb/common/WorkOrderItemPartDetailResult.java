/*
 * Gathers the part detail of one work order item into a serializable bean that only gets and sets
 * values. It holds the item's identifying facts, a raw Set of issue lines, review data and two
 * parallel cost breakdowns, one plain and one at standard cost. Nothing is derived here: every
 * figure is stored as the filler set it, so the totals agree with the lines only if the code that
 * fills this object keeps them in step. Every object field starts null and costAlarm starts false.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * The part detail of a work order item: the item facts, its issue lines, the BOM, issued and
 * shortage costs, and, for an item with a cost alarm, its cost control figures.
 */
public class WorkOrderItemPartDetailResult implements Serializable {

	private WorkOrderItemPK woItemPk;
	private PartPK partPk;
	private String partFrom;
	private String description;
	private BigDecimal quantity;
	private Date startDate;
	private Date deliveryDate;
	private String wiSetId;
	private String wiFlag;
	private String status;
	/**
	 * This is a raw Set, so element types are not checked and readers must cast each element to
	 * whatever type the filler put in.
	 */
	private Set refDocTwoes;
	/**
	 * costAlarm is primitive, so it reads false, not null, until set; the cost control fields
	 * below stay null unless they are set.
	 */
	private boolean costAlarm;
	private String reviewedBy;
	private Date reviewedDate;
	private String reviewedDesc;
	/**
	 * The cost control figures are null on a result whose filler left them unset, so callers must
	 * null-check before arithmetic such as add or compareTo.
	 */
	private BigDecimal varianceCost;
	private BigDecimal sumCost;
	private BigDecimal totControlCost;
	private BigDecimal diffCost;
	/**
	 * These are the cost fields without the Std suffix, paired field by field with the
	 * standard-cost fields below; no relation among the BOM, issued and shortage amounts is
	 * enforced here.
	 */
	private BigDecimal bomCost;
	private BigDecimal issuedCost;
	private BigDecimal shortageCost;
	private BigDecimal bomStdCost;
	private BigDecimal issuedStdCost;
	private BigDecimal shortageStdCost;
	/**
	 * items is a raw Set of issue lines; being a Set, it holds no two elements that are equal by
	 * their own equals.
	 */
	private Set items;

	public WorkOrderItemPartDetailResult() {
	}

	public WorkOrderItemPK getWoItemPk() {
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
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

	public String getWiSetId() {
		return wiSetId;
	}

	public void setWiSetId(String wiSetId) {
		this.wiSetId = wiSetId;
	}

	public String getWiFlag() {
		return wiFlag;
	}

	public void setWiFlag(String wiFlag) {
		this.wiFlag = wiFlag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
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

	public BigDecimal getBomCost() {
		return bomCost;
	}

	public void setBomCost(BigDecimal bomCost) {
		this.bomCost = bomCost;
	}

	public BigDecimal getIssuedCost() {
		return issuedCost;
	}

	public void setIssuedCost(BigDecimal issuedCost) {
		this.issuedCost = issuedCost;
	}

	public BigDecimal getShortageCost() {
		return shortageCost;
	}

	public void setShortageCost(BigDecimal shortageCost) {
		this.shortageCost = shortageCost;
	}

	public BigDecimal getBomStdCost() {
		return bomStdCost;
	}

	public void setBomStdCost(BigDecimal bomStdCost) {
		this.bomStdCost = bomStdCost;
	}

	public BigDecimal getIssuedStdCost() {
		return issuedStdCost;
	}

	public void setIssuedStdCost(BigDecimal issuedStdCost) {
		this.issuedStdCost = issuedStdCost;
	}

	public BigDecimal getShortageStdCost() {
		return shortageStdCost;
	}

	public void setShortageStdCost(BigDecimal shortageStdCost) {
		this.shortageStdCost = shortageStdCost;
	}

	public Set getItems() {
		return items;
	}

	/**
	 * Stores the caller's Set itself, not a copy, so later changes to that Set show through
	 * getItems.
	 */
	public void setItems(Set items) {
		this.items = items;
	}
}
