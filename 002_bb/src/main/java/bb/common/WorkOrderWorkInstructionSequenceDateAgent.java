package bb.common;

import java.io.Serializable;

/**
 * Arguments for rescheduling the sequences of a work order work instruction.
 */
public class WorkOrderWorkInstructionSequenceDateAgent implements Serializable {

	public WorkOrderWorkInstructionSequenceDateAgent() {
	}
}
