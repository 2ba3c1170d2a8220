/*
 * Holds one issue line with its item and part keys as embedded WorkOrderItemPK and PartPK objects,
 * plus part text, quantities, dates, cost, status values and the BOM number and item it came from.
 * It is a plain bean: every field is null until set and nothing is derived. With no equals or
 * hashCode of its own, two rows are equal only when they are the same object, even when their keys
 * are equal.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * An issue line of an open work order item whose part is marked for deletion; filled by alias from
 * HQL.
 */
public class WorkOrderItemPartDetail implements Serializable {

	private WorkOrderItemPK woItemPk;
	private PartPK partPk;
	private String partFrom;
	private String partDesc;
	private String relatedDoc;
	private String unit;
	/**
	 * quantity and issueQuantity are independent here: issueQuantity may exceed quantity or be
	 * null, and no remainder is computed.
	 */
	private BigDecimal quantity;
	private BigDecimal issueQuantity;
	/**
	 * dateIssued and lastDate, like original and actual below, are stored as the mutable Date
	 * objects passed in and are returned without copies.
	 */
	private Date dateIssued;
	private Date lastDate;
	private BigDecimal cost;
	/**
	 * status and mfgStatus are separate strings, with no check that they agree.
	 */
	private String status;
	private String mfgStatus;
	private String bomNumber;
	private String bomItemNumber;
	/**
	 * Both are plain Dates with no ordering rule between them; actual may be before, after or
	 * equal to original, or null.
	 */
	private Date original;
	private Date actual;

	public WorkOrderItemPartDetail() {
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public Date getDateIssued() {
		return dateIssued;
	}

	public void setDateIssued(Date dateIssued) {
		this.dateIssued = dateIssued;
	}

	public Date getLastDate() {
		return lastDate;
	}

	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
	}

	public String getBomNumber() {
		return bomNumber;
	}

	public void setBomNumber(String bomNumber) {
		this.bomNumber = bomNumber;
	}

	public String getBomItemNumber() {
		return bomItemNumber;
	}

	public void setBomItemNumber(String bomItemNumber) {
		this.bomItemNumber = bomItemNumber;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public Date getActual() {
		return actual;
	}

	public void setActual(Date actual) {
		this.actual = actual;
	}
}
