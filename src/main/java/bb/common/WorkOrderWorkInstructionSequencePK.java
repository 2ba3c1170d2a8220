/*
 * Identifies one sequence of a work order item's work instruction by three strings and gives them
 * value semantics for use as a key in sets and maps. It repeats the two parts of
 * WorkOrderWorkInstructionPK and adds workInstructionSequence, but does not inherit from that
 * class. As a result an instance never equals a WorkOrderWorkInstructionPK, even when the first
 * two parts match. equals, hashCode and toString all read the three fields through their getters
 * in the same order.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a sequence of a work order work instruction: work order number, item number and
 * sequence.
 */
public class WorkOrderWorkInstructionSequencePK implements Serializable {

	private String workOrderNumber;
	private String workOrderItemNumber;
	private String workInstructionSequence;

	public WorkOrderWorkInstructionSequencePK() {
	}

	/**
	 * Sets all three parts at once; the arguments are stored as given, with no null or blank
	 * check.
	 */
	public WorkOrderWorkInstructionSequencePK(String workOrderNumber, String workOrderItemNumber, String workInstructionSequence) {
		this.workOrderNumber = workOrderNumber;
		this.workOrderItemNumber = workOrderItemNumber;
		this.workInstructionSequence = workInstructionSequence;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getWorkInstructionSequence() {
		return workInstructionSequence;
	}

	public void setWorkInstructionSequence(String workInstructionSequence) {
		this.workInstructionSequence = workInstructionSequence;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("workOrderNumber", getWorkOrderNumber())
				.append("workOrderItemNumber", getWorkOrderItemNumber())
				.append("workInstructionSequence", getWorkInstructionSequence()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderWorkInstructionSequencePK))
			return false;
		WorkOrderWorkInstructionSequencePK castOther = (WorkOrderWorkInstructionSequencePK) other;
		// All three parts must match. For example, keys (W1, 10, 20) and (W1, 10, 30) differ only
		// by sequence and are not equal.
		return new EqualsBuilder()
				.append(this.getWorkOrderNumber(), castOther.getWorkOrderNumber())
				.append(this.getWorkOrderItemNumber(), castOther.getWorkOrderItemNumber())
				.append(this.getWorkInstructionSequence(), castOther.getWorkInstructionSequence()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getWorkOrderNumber())
				.append(getWorkOrderItemNumber())
				.append(getWorkInstructionSequence()).toHashCode();
	}
}
