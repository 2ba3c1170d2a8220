/*
 * Represents one customer incident as plain fields: who reported it and for which customer, its
 * type, short and detailed descriptions, priority and status, the open, due and closed dates, and
 * who changed it last and when. Items are not held here; each CustomerServiceIncidentItem refers
 * back through its own incidentNumber string, so the two are matched by that value. equals and
 * hashCode rest on incidentNumber alone.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent customer service incident (CSI): what a customer reported, when, how urgent, and
 * how far it is handled. Its items are the parts concerned.
 */
public class CustomerServiceIncident extends PO implements Serializable {

	/**
	 * No default, so it is null on a new incident until a number is assigned; set it before
	 * placing the incident in a hash-based collection.
	 */
	private String incidentNumber;
	private String incidentType = "";
	private String description = "";
	private String detailDescription = "";
	/**
	 * The four dates start null, and nothing here orders them or fills closedDate when status
	 * changes; callers that set one must keep dueDate and closedDate consistent with openDate
	 * themselves.
	 */
	private Date openDate;
	private Date dueDate;
	private Date closedDate;
	/**
	 * priority and status are free strings; no set of allowed values is checked here.
	 */
	private String priority = "";
	private String status = "";
	private String customerId = "";
	private String origin = "";
	private String reportBy = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public CustomerServiceIncident() {
	}

	public String getIncidentNumber() {
		return incidentNumber;
	}

	public void setIncidentNumber(String incidentNumber) {
		this.incidentNumber = incidentNumber;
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

	public String getDetailDescription() {
		return detailDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	/**
	 * Returns the stored Date itself, so a caller that changes that object changes this incident's
	 * open date; the other date getters behave the same.
	 */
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

	public String getReportBy() {
		return reportBy;
	}

	public void setReportBy(String reportBy) {
		this.reportBy = reportBy;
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

	public boolean equals(Object other) {
		if (!(other instanceof CustomerServiceIncident))
			return false;
		CustomerServiceIncident castOther = (CustomerServiceIncident) other;
		return new EqualsBuilder().append(this.getIncidentNumber(), castOther.getIncidentNumber()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIncidentNumber()).toHashCode();
	}
}
