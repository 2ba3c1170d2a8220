package bb.common;

import java.io.Serializable;

/**
 * Value object for a request for change of a work instruction.
 */
public class WorkInstructionRequestForChangeVO extends VO implements Serializable {

	public WorkInstructionRequestForChangeVO() {
	}
}
