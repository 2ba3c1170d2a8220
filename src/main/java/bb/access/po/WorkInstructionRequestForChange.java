/*
 * Holds a change request raised against a part. It records who asked, when, when it is due, its
 * status and description, plus the part's number, type, origin and set id. The rfcNumber is its
 * identity, and equals, hashCode and toString read nothing else.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent request for change (RFC) of a work instruction.
 */
public class WorkInstructionRequestForChange extends PO implements Serializable {

	/**
	 * Starts empty rather than null, so equality works at once. Until numbers are assigned, every
	 * unnumbered request equals every other one.
	 */
	private String rfcNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";
	/**
	 * A free-form string; this class enforces no set of allowed values.
	 */
	private String status = "";
	private String requestedBy = "";
	/**
	 * Both dates start null, and nothing here checks that dueDate falls after requestDate.
	 */
	private Date requestDate;
	private Date dueDate;
	private String description = "";

	public WorkInstructionRequestForChange() {
	}

	public String getRfcNumber() {
		return rfcNumber;
	}

	public void setRfcNumber(String rfcNumber) {
		this.rfcNumber = rfcNumber;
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

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRequestedBy() {
		return requestedBy;
	}

	public void setRequestedBy(String requestedBy) {
		this.requestedBy = requestedBy;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this).append("rfcNumber", getRfcNumber()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkInstructionRequestForChange))
			return false;
		WorkInstructionRequestForChange castOther = (WorkInstructionRequestForChange) other;
		// Compares numbers with String.equals, so case and surrounding spaces matter: "RFC1" and
		// "rfc1" are different requests.
		return new EqualsBuilder().append(this.getRfcNumber(), castOther.getRfcNumber()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getRfcNumber()).toHashCode();
	}
}
