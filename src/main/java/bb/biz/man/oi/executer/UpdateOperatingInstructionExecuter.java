/*
 * Saves an operating instruction over its stored row, keyed by its number, once that row is found.
 * Before the update, the stored status is copied onto the incoming object, so any status the
 * caller sent is discarded. execute returns null.
 */
package bb.biz.man.oi.executer;

import bb.access.dao.OperatingInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OperatingInstructionsVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of an operating instruction; its status is changed only by its own steps
 * (approve, pause, finish ...), so the stored status is kept.
 */
public class UpdateOperatingInstructionExecuter extends Executer {

	private OperatingInstructionsVO vo;

	public UpdateOperatingInstructionExecuter(OperatingInstructionsVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("OPERATING_INSTRUCTION", vo));
		if (vo != null)
			append(new NotEmptyStringChecker("OPERATING_INSTRUCTION", vo.getOperatingInstructionsNumber()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		OperatingInstructionDao dao = new OperatingInstructionDao(getAccount());
		try {
			OperatingInstructionsVO stored = dao.getOperatingInstructions(vo.getOperatingInstructionsNumber());
			if (stored == null)
				throw new BizException("OPERATING_INSTRUCTION", BIZReason.OPERATING_INSTRUCTION_NOT_EXIST,
						vo.getOperatingInstructionsNumber());
			// Overwrites the status on the caller's own object, so the caller also sees the stored
			// status afterwards.
			vo.setStatus(stored.getStatus());
			dao.updateOperatingInstructions(vo);
			return null;
		} catch (DBAccessException e) {
			// One catch covers both the lookup and the update, so a failed read is also reported
			// as a save error.
			throw new BizException(e, "OPERATING_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
