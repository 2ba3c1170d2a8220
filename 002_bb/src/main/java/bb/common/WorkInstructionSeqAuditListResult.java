package bb.common;

import java.io.Serializable;

/**
 * One row of a work instruction sequence audit list.
 */
public class WorkInstructionSeqAuditListResult implements Serializable {

	public WorkInstructionSeqAuditListResult() {
	}
}
