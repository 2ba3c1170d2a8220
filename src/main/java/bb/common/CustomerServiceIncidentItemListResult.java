/*
 * Flattens one incident line for a list view. Each row holds the incident number, type,
 * description, priority and status, plus its open, due and closed dates. It also carries the part
 * it concerns, the customer, the reporter and references to the originating invoice, shipper, work
 * order and sales order. No field has an initializer, so every string and date reads null until
 * set. Each getter returns its field as stored and each setter assigns without checks; no value is
 * derived from another.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the customer service incident item list query.
 */
public class CustomerServiceIncidentItemListResult implements Serializable {

	/**
	 * Incident number held as plain text; the class puts no format or uniqueness rule on it.
	 */
	private String csiNumber;
	private String incidentType;
	private String description;
	/**
	 * The four part fields are independent strings; nothing here looks up partDescription from
	 * partNumber.
	 */
	private String partNumber;
	private String partType;
	private String partFrom;
	private String partDescription;
	/**
	 * The three dates are held by reference: the getters return the stored Date objects, so
	 * mutating one alters this row.
	 */
	private Date openDate;
	private Date dueDate;
	/**
	 * Stays null unless set, so code that formats it must handle null.
	 */
	private Date closedDate;
	private String priority;
	private String status;
	private String customerId;
	private String origin;
	/**
	 * The four original reference numbers are separate fields, each independently null until its
	 * setter is called.
	 */
	private String originalInvoice;
	private String originalShipperNumber;
	private String originalWorkOrderNumber;
	private String originalSalesOrderNumber;
	/**
	 * Free text; nothing here ties it to customerId.
	 */
	private String reportBy;

	public CustomerServiceIncidentItemListResult() {
	}

	public String getCsiNumber() {
		return csiNumber;
	}

	public void setCsiNumber(String csiNumber) {
		this.csiNumber = csiNumber;
	}

	public String getIncidentType() {
		return incidentType;
	}

	public void setIncidentType(String incidentType) {
		this.incidentType = incidentType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public Date getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getClosedDate() {
		return closedDate;
	}

	public void setClosedDate(Date closedDate) {
		this.closedDate = closedDate;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getOriginalInvoice() {
		return originalInvoice;
	}

	public void setOriginalInvoice(String originalInvoice) {
		this.originalInvoice = originalInvoice;
	}

	public String getOriginalShipperNumber() {
		return originalShipperNumber;
	}

	public void setOriginalShipperNumber(String originalShipperNumber) {
		this.originalShipperNumber = originalShipperNumber;
	}

	public String getOriginalWorkOrderNumber() {
		return originalWorkOrderNumber;
	}

	public void setOriginalWorkOrderNumber(String originalWorkOrderNumber) {
		this.originalWorkOrderNumber = originalWorkOrderNumber;
	}

	public String getOriginalSalesOrderNumber() {
		return originalSalesOrderNumber;
	}

	public void setOriginalSalesOrderNumber(String originalSalesOrderNumber) {
		this.originalSalesOrderNumber = originalSalesOrderNumber;
	}

	public String getReportBy() {
		return reportBy;
	}

	public void setReportBy(String reportBy) {
		this.reportBy = reportBy;
	}
}
