/*
 * Carries one row of a work-in-process listing: the key values of an issue line, part identity and
 * description, document and status text, currency, issue date, quantities and cost figures. It is
 * a plain bean with a no-argument constructor and one getter and setter per field. Nothing is
 * computed here, so totals such as avgTotalAmount arrive already derived and are never checked
 * against qty or the cost fields. Every field stays null until set, the BigDecimal ones included,
 * so code that does arithmetic on them must handle null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One issue line still in work in process for a period, filled by alias from HQL sums.
 */
public class WorkOrderItemInWipListResult implements Serializable {

	/**
	 * workOrderNumber, workOrderItemNumber and itemNumber repeat the three parts of
	 * WorkOrderItemIssuePK as loose fields; the class has no equals or hashCode, so rows with
	 * equal keys are still distinct objects, for example in a HashSet.
	 */
	private String workOrderNumber;
	private String workOrderItemNumber;
	private Short itemNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String partDesc;
	private String relatedDoc;
	private String originator;
	private String mfgStatus;
	private String currency;
	private Date dateIssue;
	private BigDecimal qty;
	private BigDecimal issuedQty;
	private BigDecimal avgCost;
	private BigDecimal stdCost;
	/**
	 * issueAvgCost is held apart from avgCost and stdCost; the class keeps no relation between the
	 * three, so the getter returns whatever value was set.
	 */
	private BigDecimal issueAvgCost;
	/**
	 * Both totals are stored as given and are not recomputed when the qty or issuedQty setters
	 * run.
	 */
	private BigDecimal avgTotalAmount;
	private BigDecimal stdTotalAmount;

	public WorkOrderItemInWipListResult() {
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

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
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

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getDateIssue() {
		return dateIssue;
	}

	public void setDateIssue(Date dateIssue) {
		this.dateIssue = dateIssue;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getIssuedQty() {
		return issuedQty;
	}

	public void setIssuedQty(BigDecimal issuedQty) {
		this.issuedQty = issuedQty;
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

	public BigDecimal getStdTotalAmount() {
		return stdTotalAmount;
	}

	public void setStdTotalAmount(BigDecimal stdTotalAmount) {
		this.stdTotalAmount = stdTotalAmount;
	}
}
