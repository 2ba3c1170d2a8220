/*
 * Carries one request record as a serializable bean that only stores and returns values. The
 * fields partNumber, partType, partFrom and setId match the first four parts of
 * WorkInstructionSequencePK, but the record holds no sequence number.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a request for change of a work instruction.
 */
public class WorkInstructionRequestForChangeVO extends VO implements Serializable {

	private String rfcNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";
	/**
	 * status is a free string and no value is checked here, so any rule about allowed values has
	 * to be kept by the callers.
	 */
	private String status = "";
	private String requestedBy = "";
	/**
	 * Both dates start null, unlike the String fields, which start as "". The setters keep the
	 * Date reference passed in, so changing that Date later also changes this record.
	 */
	private Date requestDate;
	private Date dueDate;
	private String description = "";

	public WorkInstructionRequestForChangeVO() {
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
}
