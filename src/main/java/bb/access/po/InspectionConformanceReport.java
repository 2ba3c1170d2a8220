/*
 * Holds one inspection report row: its icrNumber, a processInspection flag, the purchase order,
 * work order and vendor it concerns, a status, last-change fields and a set of report items. The
 * item set starts empty and is exposed and replaced by reference, so callers edit the report's
 * items directly. Identity rests on icrNumber alone.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent inspection conformance report (ICR) of the items of a purchase or work order.
 */
public class InspectionConformanceReport extends PO implements Serializable {

	/**
	 * Starts as null, unlike the other strings. It is the only input to equals and hashCode, so
	 * two reports without a number compare equal.
	 */
	private String icrNumber;
	/**
	 * A primitive boolean, false by default and never null.
	 */
	private boolean processInspection;
	private String purchaseOrder = "";
	private String status = "";
	private String vendorId = "";
	private String workOrder = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * The set is hash-based, so the equals and hashCode of InspectionConformanceReportItem decide
	 * what counts as a duplicate item.
	 */
	private Set<InspectionConformanceReportItem> icrItems = new HashSet<InspectionConformanceReportItem>();

	public InspectionConformanceReport() {
	}

	public String getIcrNumber() {
		return icrNumber;
	}

	public void setIcrNumber(String icrNumber) {
		this.icrNumber = icrNumber;
	}

	public boolean isProcessInspection() {
		return processInspection;
	}

	public void setProcessInspection(boolean processInspection) {
		this.processInspection = processInspection;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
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

	public String getWorkOrder() {
		return workOrder;
	}

	public void setWorkOrder(String workOrder) {
		this.workOrder = workOrder;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	/**
	 * Returns the held set itself, so anything added through it is added to this report.
	 */
	public Set<InspectionConformanceReportItem> getIcrItems() {
		return icrItems;
	}

	/**
	 * Stores the reference as given, with no copy and no null check.
	 */
	public void setIcrItems(Set<InspectionConformanceReportItem> icrItems) {
		this.icrItems = icrItems;
	}

	public boolean equals(Object other) {
		if (!(other instanceof InspectionConformanceReport))
			return false;
		InspectionConformanceReport castOther = (InspectionConformanceReport) other;
		return new EqualsBuilder().append(this.getIcrNumber(), castOther.getIcrNumber()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIcrNumber()).toHashCode();
	}
}
