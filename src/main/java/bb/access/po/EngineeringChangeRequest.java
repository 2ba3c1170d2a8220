/*
 * Holds one engineering change request with its workflow fields (status, priority, approval,
 * close-out) and the set of documents attached to it. A new instance is ready to store as an open
 * request: status OPEN, priority "3", version 0, empty strings in most text fields and the
 * construction time in several date fields. The request number is the only value used by equals
 * and hashCode, so two loaded copies with the same number are treated as the same request. That
 * number must not change while the object sits in a hash-based collection, or lookups will miss
 * it.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent engineering change request (table ecr).
 */
public class EngineeringChangeRequest extends PO implements Serializable {

	/**
	 * Identity key; starts null, and two requests that both still have a null number compare
	 * equal.
	 */
	private String engineeringChangeRequestNumber;
	/**
	 * dueDate, lastChangeDate, ecrDate and closedOutDate all take the moment of construction, so a
	 * request that is still OPEN already reports a closedOutDate equal to its creation time.
	 */
	private Date dueDate = new Date();
	private String lastUser = "";
	private Date lastChangeDate = new Date();
	/**
	 * Starts at 0 and is changed only through setVersion in this class.
	 */
	private Integer version = Integer.valueOf(0);
	/**
	 * Default status for a new request; no other status values are defined in this class.
	 */
	private String status = "OPEN";
	private Date ecrDate = new Date();
	private String originator = "";
	private String description = "";
	private String approved = "";
	private String partNumber = "";
	/**
	 * Left null, unlike the other text fields, which start empty.
	 */
	private String partType;
	private String revision = "";
	private String changedByEngineer = "";
	private String engineeringChangeNoticeNumber = "";
	private Date closedOutDate = new Date();
	private String closedOutPrivateNotes = "";
	private String dispositionOfChange = "";
	private String partFrom = "";
	/**
	 * Starts null, while approved starts as an empty string, so readers must handle both forms of
	 * "not yet approved".
	 */
	private Date approvedDate;
	/**
	 * Priority is kept as a String, default "3", so a numeric comparison has to parse it first;
	 * compared as text, "10" orders before "3".
	 */
	private String ecrPriority = "3";
	private String engGroup = "";
	/**
	 * Raw Set, so the compiler checks no element type; the getter hands out this same live set and
	 * the setter swaps the reference, so changes through either are what the request holds.
	 */
	private Set engineeringChangeRequestDocuments = new HashSet();

	public EngineeringChangeRequest() {
	}

	public String getEngineeringChangeRequestNumber() {
		return engineeringChangeRequestNumber;
	}

	public void setEngineeringChangeRequestNumber(String engineeringChangeRequestNumber) {
		this.engineeringChangeRequestNumber = engineeringChangeRequestNumber;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getEcrDate() {
		return ecrDate;
	}

	public void setEcrDate(Date ecrDate) {
		this.ecrDate = ecrDate;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getApproved() {
		return approved;
	}

	public void setApproved(String approved) {
		this.approved = approved;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getChangedByEngineer() {
		return changedByEngineer;
	}

	public void setChangedByEngineer(String changedByEngineer) {
		this.changedByEngineer = changedByEngineer;
	}

	public String getEngineeringChangeNoticeNumber() {
		return engineeringChangeNoticeNumber;
	}

	public void setEngineeringChangeNoticeNumber(String engineeringChangeNoticeNumber) {
		this.engineeringChangeNoticeNumber = engineeringChangeNoticeNumber;
	}

	public Date getClosedOutDate() {
		return closedOutDate;
	}

	public void setClosedOutDate(Date closedOutDate) {
		this.closedOutDate = closedOutDate;
	}

	public String getClosedOutPrivateNotes() {
		return closedOutPrivateNotes;
	}

	public void setClosedOutPrivateNotes(String closedOutPrivateNotes) {
		this.closedOutPrivateNotes = closedOutPrivateNotes;
	}

	public String getDispositionOfChange() {
		return dispositionOfChange;
	}

	public void setDispositionOfChange(String dispositionOfChange) {
		this.dispositionOfChange = dispositionOfChange;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public String getEcrPriority() {
		return ecrPriority;
	}

	public void setEcrPriority(String ecrPriority) {
		this.ecrPriority = ecrPriority;
	}

	public String getEngGroup() {
		return engGroup;
	}

	public void setEngGroup(String engGroup) {
		this.engGroup = engGroup;
	}

	public Set getEngineeringChangeRequestDocuments() {
		return engineeringChangeRequestDocuments;
	}

	public void setEngineeringChangeRequestDocuments(Set engineeringChangeRequestDocuments) {
		this.engineeringChangeRequestDocuments = engineeringChangeRequestDocuments;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EngineeringChangeRequest))
			return false;
		EngineeringChangeRequest castOther = (EngineeringChangeRequest) other;
		// Compares request numbers only; the instanceof test returns false for null and accepts
		// subclasses.
		return new EqualsBuilder().append(getEngineeringChangeRequestNumber(), castOther.getEngineeringChangeRequestNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same single field equals compares, keeping equal requests in the same bucket.
		return new HashCodeBuilder().append(getEngineeringChangeRequestNumber()).toHashCode();
	}
}
