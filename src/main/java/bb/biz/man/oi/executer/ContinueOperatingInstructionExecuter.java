/*
 * Supplies the shared status step only its start and target statuses and a reason; the default
 * status check and the empty change apply.
 */
package bb.biz.man.oi.executer;

import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.OperatingInstructionsVO;
import bb.common2.BB2Account;

/**
 * Takes up the work on a paused operating instruction again: PAUSED becomes OPEN.
 */
public class ContinueOperatingInstructionExecuter extends OperatingInstructionStatusExecuter {

	public ContinueOperatingInstructionExecuter(OperatingInstructionsVO vo, BB2Account account) throws BizException {
		super(vo, "PAUSED", "OPEN", BIZReason.CAN_ONLY_CONTINUE_PAUSED_OPERATING_INSTRUCTION, account);
	}
}
