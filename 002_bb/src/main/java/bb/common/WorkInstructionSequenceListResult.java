package bb.common;

import java.io.Serializable;

/**
 * One row of a work instruction sequence list.
 */
public class WorkInstructionSequenceListResult implements Serializable {

	public WorkInstructionSequenceListResult() {
	}
}
