package bb.common;

import java.io.Serializable;

/**
 * Summary of a work instruction.
 */
public class WorkInstructionSummaryResult implements Serializable {

	public WorkInstructionSummaryResult() {
	}
}
