/*
 * Bundles a sequence key with a new start and end date so a rescheduling request travels as one
 * serializable argument. It defines no equality and no validation, so nothing here checks that the
 * end follows the start.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Arguments for rescheduling the sequences of a work order work instruction.
 */
public class WorkOrderWorkInstructionSequenceDateAgent implements Serializable {

	private WorkOrderWorkInstructionSequencePK pk;
	private Date startDate;
	private Date endDate;

	public WorkOrderWorkInstructionSequenceDateAgent() {
	}

	public WorkOrderWorkInstructionSequencePK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkInstructionSequencePK pk) {
		this.pk = pk;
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
}
