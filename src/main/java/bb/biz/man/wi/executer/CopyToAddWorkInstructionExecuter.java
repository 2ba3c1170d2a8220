/*
 * The constructor registers checks that the instruction and its target part or tool exist. execute
 * copies and normalises the key, refuses a key already in use and decides whether the new
 * instruction becomes the part's default. It then delegates to
 * CopyWorkInstructionExecuter.addCopy, so both copy paths build the stored instruction the same
 * way.
 */
package bb.biz.man.wi.executer;

import bb.access.dao.WorkInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionVO;
import bb.common2.BB2Account;

/**
 * Adds the given work instruction (typically an edited copy of another one, with its sequences)
 * as a new, not approved instruction; an empty set id takes the part's next free one.
 */
public class CopyToAddWorkInstructionExecuter extends Executer {

	private WorkInstructionVO vo;

	public CopyToAddWorkInstructionExecuter(WorkInstructionVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_INSTRUCTION", vo));
		if (vo != null)
			WorkInstructionUtil.appendPartCheckers(this, vo.getPk());
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkInstructionDao dao = new WorkInstructionDao(getAccount());
		try {
			// Working on a copy keeps normalise from changing the submitted object's own key.
			WorkInstructionPK pk = WorkInstructionUtil.copyKey(vo.getPk());
			WorkInstructionUtil.normalise(pk, dao);
			if (dao.isWorkInstructionExist(pk))
				throw new BizException("WORK_INSTRUCTION", BIZReason.WORK_INSTRUCTION_ALREADY_EXIST, pk.getSetId());
			// Default only when the part has no default instruction yet.
			boolean first = dao.getDefaultWorkInstructionByPartPK(new BB2Part(pk.getPartNumber(), pk.getPartType(),
					pk.getPartFrom())) == null;
			// addCopy takes the submitted object's fields and sequences and returns the
			// instruction as stored under the normalised key.
			return CopyWorkInstructionExecuter.addCopy(dao, vo, pk, first, getLegalName());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
