/*
 * Supplies the shared status step with its two statuses and the reason for a wrong one; the
 * default status check and the empty change are used.
 */
package bb.biz.man.oi.executer;

import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.OperatingInstructionsVO;
import bb.common2.BB2Account;

/**
 * Approves an operating instruction: NOT APPROVED becomes OPEN.
 */
public class ApproveOperatingInstructionExecuter extends OperatingInstructionStatusExecuter {

	public ApproveOperatingInstructionExecuter(OperatingInstructionsVO vo, BB2Account account) throws BizException {
		super(vo, "NOT APPROVED", "OPEN", BIZReason.CAN_ONLY_APPROVE_NOT_APPROVED_OPERATING_INSTRUCTION, account);
	}
}
