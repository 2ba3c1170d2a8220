/*
 * Supplies the shared status step only its start and target statuses and the reason; the default
 * check and empty change apply, and the continue step reverses this one.
 */
package bb.biz.man.oi.executer;

import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.OperatingInstructionsVO;
import bb.common2.BB2Account;

/**
 * Pauses the work on an operating instruction: OPEN becomes PAUSED.
 */
public class PauseOperatingInstructionExecuter extends OperatingInstructionStatusExecuter {

	public PauseOperatingInstructionExecuter(OperatingInstructionsVO vo, BB2Account account) throws BizException {
		super(vo, "OPEN", "PAUSED", BIZReason.CAN_ONLY_PAUSE_OPEN_OPERATING_INSTRUCTION, account);
	}
}
