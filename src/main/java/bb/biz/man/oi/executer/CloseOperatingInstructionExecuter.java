/*
 * Adds one condition to the shared status step: the stored result signature must hold non-blank
 * text.
 */
package bb.biz.man.oi.executer;

import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.OperatingInstructionsVO;
import bb.common2.BB2Account;

/**
 * Closes an operating instruction whose inspection is done: a FINISHED one with a signed inspection result becomes CLOSED.
 */
public class CloseOperatingInstructionExecuter extends OperatingInstructionStatusExecuter {

	public CloseOperatingInstructionExecuter(OperatingInstructionsVO vo, BB2Account account) throws BizException {
		super(vo, "FINISHED", "CLOSED", BIZReason.CAN_ONLY_CLOSE_FINISH_INSPECTIONFOR_OPERATING_INSTRUCTION, account);
	}

	@Override
	protected boolean canChange(OperatingInstructionsVO stored) {
		// Trimming makes a blank signature count as missing; for example '  ' fails while 'PASS'
		// passes.
		return super.canChange(stored) && stored.getResultSign() != null && stored.getResultSign().trim().length() > 0;
	}
}
