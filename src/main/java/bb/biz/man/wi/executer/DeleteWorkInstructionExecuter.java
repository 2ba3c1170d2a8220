/*
 * The instruction is loaded first and must exist. A default instruction is kept while its part has
 * more than one set id, and one that an open work order uses is kept too. Only then is it deleted
 * through the DAO, and null is returned.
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
 * Deletes a work instruction with its sequences. The default instruction of a part that has
 * others, and an instruction an open work order line follows, stay.
 */
public class DeleteWorkInstructionExecuter extends Executer {

	private WorkInstructionPK pk;

	public DeleteWorkInstructionExecuter(WorkInstructionPK pk, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		append(new NotNullChecker("WORK_INSTRUCTION", pk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkInstructionDao dao = new WorkInstructionDao(getAccount());
		try {
			WorkInstructionVO vo = dao.getWorkInstructionByPk(pk);
			if (vo == null)
				throw new BizException("WORK_INSTRUCTION", BIZReason.WORK_INSTRUCTION_NOT_EXIST, pk.getSetId());
			// For example, with set ids "01" and "02" and "01" the default, deleting "01" is
			// refused; when "01" is the part's only set id, it may go.
			if ("Y".equalsIgnoreCase(vo.getDefaultWi())
					&& dao.getWISetIDs(new BB2Part(pk.getPartNumber(), pk.getPartType(), pk.getPartFrom())).size() > 1)
				throw new BizException("WORK_INSTRUCTION", BIZReason.CAN_NOT_DELETE_DEFAULT_WI, pk.getSetId());
			// Checked only after the default rule, so a default instruction with siblings reports
			// CAN_NOT_DELETE_DEFAULT_WI even if it is also in use.
			if (dao.isWorkInstructionUsedByOpenWorkOrder(pk))
				throw new BizException("WORK_INSTRUCTION", BIZReason.PART_ALREADY_USED, pk.getSetId());
			dao.deleteWorkInstruction(pk);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
