/*
 * The stored instruction must exist. Sequences are re-keyed to the instruction's key, the last
 * changer and author date are stamped, and the whole object is written. When it is marked default,
 * setToDefaultWorkInstruction runs after the write.
 */
package bb.biz.man.wi.executer;

import bb.access.dao.WorkInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkInstructionVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Saves a work instruction with its sequences (sequences it no longer has are deleted) and
 * returns its key; an instruction marked default becomes its part's only default one.
 */
public class UpdateWorkInstructionExecuter extends Executer {

	private WorkInstructionVO vo;

	public UpdateWorkInstructionExecuter(WorkInstructionVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_INSTRUCTION", vo));
		if (vo != null)
			append(new NotNullChecker("WORK_INSTRUCTION", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkInstructionDao dao = new WorkInstructionDao(getAccount());
		try {
			// An unknown key fails before anything is written, so this executer never creates an
			// instruction.
			if (!dao.isWorkInstructionExist(vo.getPk()))
				throw new BizException("WORK_INSTRUCTION", BIZReason.WORK_INSTRUCTION_NOT_EXIST, vo.getPk().getSetId());
			WorkInstructionUtil.setSequenceKeys(vo);
			vo.setLastChangeUser(getLegalName());
			// The author date is reset to now on every save, not only when the instruction is
			// created.
			vo.setAdate(new Date());
			dao.updateWorkInstruction(vo);
			// Runs after the write, so the part's default switches only once the instruction's own
			// changes are stored; "y" counts too.
			if ("Y".equalsIgnoreCase(vo.getDefaultWi()))
				dao.setToDefaultWorkInstruction(vo.getPk());
			// Only the key is returned; callers needing stored values must read the instruction
			// again.
			return vo.getPk();
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
