package bb.common;

import java.io.Serializable;

/**
 * One row of a work instruction list.
 */
public class WorkInstructionListResult implements Serializable {

	public WorkInstructionListResult() {
	}
}
