/*
 * Holds one corrective action request: who noted, acknowledged, proposed, approved, recorded and
 * closed out a condition, the part and department it concerns, its root cause and status, and the
 * entry, due and close-out dates, plus a raw Set of related documents.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for corrective action request.
 */
public class CorrectiveActionRequestVO extends VO implements Serializable {

	/**
	 * A raw Set initialised to an empty HashSet, so a new request has no documents but never a
	 * null set; the element type is not fixed here.
	 */
	private Set acrDocuments = new HashSet();
	private String approvedBy = "";
	/**
	 * A plain string with no format check in this class.
	 */
	private String carNumber = "";
	private String closedOutBy = "";
	private String closedOutComments = "";
	/**
	 * closedOutDate, dateEntered and dueDate start null while the strings start empty, so the date
	 * fields need null checks where the strings do not.
	 */
	private Date closedOutDate;
	private String closedOutPrivateNotes = "";
	private String conditionAcknowledgedBy = "";
	private String conditionDescription = "";
	private String conditionNotedBy = "";
	private Date dateEntered;
	/**
	 * departName is kept next to departmentId, and nothing here keeps the two in step when one
	 * changes.
	 */
	private String departName = "";
	private String departmentId = "";
	private String description = "";
	private Date dueDate;
	private String enteredBy = "";
	/**
	 * partFrom, partNumber and partType repeat three of the fields of ContractPriceItemPK, leaving
	 * out contractNumber, but as plain strings rather than a key object.
	 */
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String proposedAction = "";
	private String proposedBy = "";
	private String recordedBy = "";
	private String responsibility = "";
	private String rootCause = "";
	/**
	 * Stored as any string; this class does not check or restrict status values.
	 */
	private String status = "";

	public CorrectiveActionRequestVO() {
	}

	/**
	 * Returns the field itself, not a copy, so adding to the returned set changes this request
	 * directly.
	 */
	public Set getAcrDocuments() {
		return acrDocuments;
	}

	/**
	 * Replaces the set reference; passing null leaves getAcrDocuments returning null despite the
	 * empty default.
	 */
	public void setAcrDocuments(Set acrDocuments) {
		this.acrDocuments = acrDocuments;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getClosedOutBy() {
		return closedOutBy;
	}

	public void setClosedOutBy(String closedOutBy) {
		this.closedOutBy = closedOutBy;
	}

	public String getClosedOutComments() {
		return closedOutComments;
	}

	public void setClosedOutComments(String closedOutComments) {
		this.closedOutComments = closedOutComments;
	}

	public Date getClosedOutDate() {
		return closedOutDate;
	}

	/**
	 * Stores the Date reference as given, so changing that Date object later changes this request
	 * too.
	 */
	public void setClosedOutDate(Date closedOutDate) {
		this.closedOutDate = closedOutDate;
	}

	public String getClosedOutPrivateNotes() {
		return closedOutPrivateNotes;
	}

	public void setClosedOutPrivateNotes(String closedOutPrivateNotes) {
		this.closedOutPrivateNotes = closedOutPrivateNotes;
	}

	public String getConditionAcknowledgedBy() {
		return conditionAcknowledgedBy;
	}

	public void setConditionAcknowledgedBy(String conditionAcknowledgedBy) {
		this.conditionAcknowledgedBy = conditionAcknowledgedBy;
	}

	public String getConditionDescription() {
		return conditionDescription;
	}

	public void setConditionDescription(String conditionDescription) {
		this.conditionDescription = conditionDescription;
	}

	public String getConditionNotedBy() {
		return conditionNotedBy;
	}

	public void setConditionNotedBy(String conditionNotedBy) {
		this.conditionNotedBy = conditionNotedBy;
	}

	public Date getDateEntered() {
		return dateEntered;
	}

	public void setDateEntered(Date dateEntered) {
		this.dateEntered = dateEntered;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getEnteredBy() {
		return enteredBy;
	}

	public void setEnteredBy(String enteredBy) {
		this.enteredBy = enteredBy;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public String getProposedAction() {
		return proposedAction;
	}

	public void setProposedAction(String proposedAction) {
		this.proposedAction = proposedAction;
	}

	public String getProposedBy() {
		return proposedBy;
	}

	public void setProposedBy(String proposedBy) {
		this.proposedBy = proposedBy;
	}

	public String getRecordedBy() {
		return recordedBy;
	}

	public void setRecordedBy(String recordedBy) {
		this.recordedBy = recordedBy;
	}

	public String getResponsibility() {
		return responsibility;
	}

	public void setResponsibility(String responsibility) {
		this.responsibility = responsibility;
	}

	public String getRootCause() {
		return rootCause;
	}

	public void setRootCause(String rootCause) {
		this.rootCause = rootCause;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
