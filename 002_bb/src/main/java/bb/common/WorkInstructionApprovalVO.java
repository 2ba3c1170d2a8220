package bb.common;

import java.io.Serializable;

/**
 * Value object for one approval of a work instruction.
 */
public class WorkInstructionApprovalVO extends VO implements Serializable {

	public WorkInstructionApprovalVO() {
	}
}
