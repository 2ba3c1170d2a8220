/*
 * Narrows the shared status step: besides being FINISHED, the stored instruction must carry no
 * result signature, and the staff signature set on finishing is cleared.
 */
package bb.biz.man.oi.executer;

import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.OperatingInstructionsVO;
import bb.common2.BB2Account;

/**
 * Takes back the finish of an operating instruction not inspected yet: FINISHED becomes OPEN again and the staff signature is removed.
 */
public class CancelFinishOperatingInstructionExecuter extends OperatingInstructionStatusExecuter {

	public CancelFinishOperatingInstructionExecuter(OperatingInstructionsVO vo, BB2Account account) throws BizException {
		super(vo, "FINISHED", "OPEN", BIZReason.CAN_NOT_CHANGE_STATUS, account);
	}

	@Override
	protected boolean canChange(OperatingInstructionsVO stored) {
		// Only null or empty counts as unsigned here, so even a blank ' ' blocks the cancel,
		// unlike the close check, which trims.
		return super.canChange(stored) && (stored.getResultSign() == null || stored.getResultSign().length() == 0);
	}

	@Override
	protected void change(OperatingInstructionsVO stored) {
		stored.setStaffSign("");
	}
}
