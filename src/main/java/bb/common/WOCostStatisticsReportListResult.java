/*
 * A flat report row with work order and item keys, part identity and status, four dates and seven
 * BigDecimal figures, all plain fields with getters and setters. Nothing is computed here: any
 * relation between the figures, such as an average times a quantity giving a total, must come from
 * the code that fills the row, and each value reads back exactly as it was set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the WIP and time cost statistics by date: a work order item with its issued, average
 * and labor cost totals.
 */
public class WOCostStatisticsReportListResult implements Serializable {

	private String workOrderNumber;
	private String workOrderItemNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String partDesc;
	/**
	 * A free String; this class accepts any value, including null or empty.
	 */
	private String status;
	private String vendorId;
	private Date startDate;
	private Date dateRequired;
	/**
	 * dateFrom and dateTo are separate from startDate and dateRequired and are never compared with
	 * them here; a row may carry any mix of these, including nulls.
	 */
	private Date dateFrom;
	private Date dateTo;
	/**
	 * qty and quantityAsm are two distinct quantities stored side by side; neither is derived from
	 * the other in this class.
	 */
	private BigDecimal qty;
	private BigDecimal quantityAsm;
	/**
	 * The issue figures are stored independently: setting issueTotalAmount does not update
	 * issueAvgCost or avgTotalAmount, so a caller who changes one must also set the others if they
	 * are to agree.
	 */
	private BigDecimal issueTotalAmount;
	private BigDecimal issueAvgCost;
	private BigDecimal avgTotalAmount;
	/**
	 * totalTimeCost and totalHours start null; code that adds rows into a report total must handle
	 * null before calling BigDecimal.add, which throws NullPointerException on a null argument.
	 */
	private BigDecimal totalTimeCost;
	private BigDecimal totalHours;

	public WOCostStatisticsReportListResult() {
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

	public String getPartDesc() {
		return partDesc;
	}

	public void setPartDesc(String partDesc) {
		this.partDesc = partDesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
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

	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public BigDecimal getIssueTotalAmount() {
		return issueTotalAmount;
	}

	public void setIssueTotalAmount(BigDecimal issueTotalAmount) {
		this.issueTotalAmount = issueTotalAmount;
	}

	public BigDecimal getIssueAvgCost() {
		return issueAvgCost;
	}

	public void setIssueAvgCost(BigDecimal issueAvgCost) {
		this.issueAvgCost = issueAvgCost;
	}

	public BigDecimal getAvgTotalAmount() {
		return avgTotalAmount;
	}

	public void setAvgTotalAmount(BigDecimal avgTotalAmount) {
		this.avgTotalAmount = avgTotalAmount;
	}

	public BigDecimal getTotalTimeCost() {
		return totalTimeCost;
	}

	public void setTotalTimeCost(BigDecimal totalTimeCost) {
		this.totalTimeCost = totalTimeCost;
	}

	public BigDecimal getTotalHours() {
		return totalHours;
	}

	public void setTotalHours(BigDecimal totalHours) {
		this.totalHours = totalHours;
	}
}
