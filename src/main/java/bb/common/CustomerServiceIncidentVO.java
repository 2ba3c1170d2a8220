/*
 * Carries the fields of one service incident: number, type, priority, status, a short and a
 * detailed description, and open, due and closed dates. Strings start empty and dates start null.
 * Setters store values without checks, so passing null to a string setter replaces its empty
 * default.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for customer service incident.
 */
public class CustomerServiceIncidentVO extends VO implements Serializable {

	/**
	 * The dates have no initializer and stay null until set; their getters return the stored Date
	 * object itself, not a copy.
	 */
	private Date closedDate;
	private String description = "";
	/**
	 * Kept separate from description; the two are set and read independently, and the class
	 * imposes no length rule on either.
	 */
	private String detailDescription = "";
	private Date dueDate;
	private String incidentNumber = "";
	/**
	 * The type, priority and status codes are free strings; the class checks no allowed set of
	 * values.
	 */
	private String incidentType = "";
	private Date openDate;
	private String priority = "";
	private String status = "";

	public CustomerServiceIncidentVO() {
	}

	public Date getClosedDate() {
		return closedDate;
	}

	public void setClosedDate(Date closedDate) {
		this.closedDate = closedDate;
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

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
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

	public Date getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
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
}
