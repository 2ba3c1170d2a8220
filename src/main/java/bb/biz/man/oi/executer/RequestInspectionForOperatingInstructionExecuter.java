/*
 * Passes the shared status step its statuses and reason only. The instruction then waits for its
 * inspection report, which can only be added in this status and sets it FINISHED again.
 */
package bb.biz.man.oi.executer;

import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.OperatingInstructionsVO;
import bb.common2.BB2Account;

/**
 * Asks for the inspection of a finished operating instruction: FINISHED becomes REQUEST INSPECTION.
 */
public class RequestInspectionForOperatingInstructionExecuter extends OperatingInstructionStatusExecuter {

	public RequestInspectionForOperatingInstructionExecuter(OperatingInstructionsVO vo, BB2Account account) throws BizException {
		super(vo, "FINISHED", "REQUEST INSPECTION", BIZReason.CAN_ONLY_REQUEST_INSPECTIONFOR_FINISH_OPERATING_INSTRUCTION, account);
	}
}
