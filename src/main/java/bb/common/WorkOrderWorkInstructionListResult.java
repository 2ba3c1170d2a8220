/*
 * Carries one row for a listing of work instruction sequences: the sequence key plus the part,
 * work center, status, estimated hours, scheduled dates and a finished flag. Every field is a
 * plain property with no default, so the strings, estHrs and both dates start as null and finished
 * starts as false until a setter is called.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a list of work order work instructions.
 */
public class WorkOrderWorkInstructionListResult implements Serializable {

	/**
	 * Keyed by the three-part sequence key, so each row points at one sequence of a work order
	 * item, not at the whole item.
	 */
	private WorkOrderWorkInstructionSequencePK pk;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	private String workCenterId;
	private String status;
	/**
	 * Unlike the value objects in this package, estHrs has no BigDecimal.ZERO default here, so a
	 * reader must handle null before doing arithmetic on it.
	 */
	private BigDecimal estHrs;
	private Date startDate;
	private Date endDate;
	private boolean finished;

	public WorkOrderWorkInstructionListResult() {
	}

	public WorkOrderWorkInstructionSequencePK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkInstructionSequencePK pk) {
		this.pk = pk;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getEstHrs() {
		return estHrs;
	}

	public void setEstHrs(BigDecimal estHrs) {
		this.estHrs = estHrs;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
