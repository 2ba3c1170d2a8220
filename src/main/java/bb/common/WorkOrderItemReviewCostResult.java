/*
 * Carries one row of a cost review listing: the work order item key and its part, the schedule,
 * the original cost and over percent, the review record and four cost control figures. It is a
 * plain serializable bean with a no-arg constructor and a setter per column, which population by
 * alias needs, and it computes nothing itself. No field has a default, so any column the query
 * leaves out stays null. Because rows are filled by alias, the property names here are what the
 * query aliases must match.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A cost-alarmed work order item to review, filled by alias from HQL, with its variance, issued and
 * controlled cost.
 */
public class WorkOrderItemReviewCostResult implements Serializable {

	/**
	 * Unlike WorkOrderItemVO, fields here start null rather than empty or zero, so a reader
	 * handling both must null-check these.
	 */
	private WorkOrderItemPK pk;
	private String vendorId;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	private String status;
	/**
	 * quantity and quantityAsm are separate columns, and neither is derived from the other here.
	 */
	private BigDecimal quantity;
	private BigDecimal quantityAsm;
	private Date startDate;
	private Date dateRequired;
	private BigDecimal originalCost;
	/**
	 * overPercent is stored as given; nothing here compares it with the cost figures or sets an
	 * alarm.
	 */
	private BigDecimal overPercent;
	private Date reviewedDate;
	private String reviewedBy;
	private String reviewDescription;
	/**
	 * The four cost control figures match those in WorkOrderItemPartDetailResult by name, so a
	 * copy between the two goes field for field; nothing here checks that diffCost agrees with the
	 * others.
	 */
	private BigDecimal varianceCost;
	private BigDecimal sumCost;
	private BigDecimal totControlCost;
	private BigDecimal diffCost;

	public WorkOrderItemReviewCostResult() {
	}

	/**
	 * Returns the stored key as is; a row without a key column leaves it null.
	 */
	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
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

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public BigDecimal getOriginalCost() {
		return originalCost;
	}

	public void setOriginalCost(BigDecimal originalCost) {
		this.originalCost = originalCost;
	}

	public BigDecimal getOverPercent() {
		return overPercent;
	}

	public void setOverPercent(BigDecimal overPercent) {
		this.overPercent = overPercent;
	}

	public Date getReviewedDate() {
		return reviewedDate;
	}

	public void setReviewedDate(Date reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public String getReviewDescription() {
		return reviewDescription;
	}

	public void setReviewDescription(String reviewDescription) {
		this.reviewDescription = reviewDescription;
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
