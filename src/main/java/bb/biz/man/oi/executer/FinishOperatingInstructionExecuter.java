/*
 * Keeps the shared step's status check and overrides only the extra change, recording the user's
 * legal name as staff signature along with the new status.
 */
package bb.biz.man.oi.executer;

import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.OperatingInstructionsVO;
import bb.common2.BB2Account;

/**
 * Finishes an operating instruction: OPEN becomes FINISHED, signed by the user as staff.
 */
public class FinishOperatingInstructionExecuter extends OperatingInstructionStatusExecuter {

	public FinishOperatingInstructionExecuter(OperatingInstructionsVO vo, BB2Account account) throws BizException {
		super(vo, "OPEN", "FINISHED", BIZReason.CAN_ONLY_FINISH_OPEN_OPERATING_INSTRUCTION, account);
	}

	@Override
	protected void change(OperatingInstructionsVO stored) {
		// A cancel of the finish clears this signature again.
		stored.setStaffSign(getLegalName());
	}
}
