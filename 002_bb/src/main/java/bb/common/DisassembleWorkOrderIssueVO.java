package bb.common;

import java.io.Serializable;

/**
 * Value object for a disassemble work order issue.
 */
public class DisassembleWorkOrderIssueVO extends VO implements Serializable {

	public DisassembleWorkOrderIssueVO() {
	}
}
