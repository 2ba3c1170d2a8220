package bb.common;

import java.io.Serializable;

/**
 * One row of a list of work order work instructions.
 */
public class WorkOrderWorkInstructionListResult implements Serializable {

	public WorkOrderWorkInstructionListResult() {
	}
}
