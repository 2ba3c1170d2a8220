/*
 * Only the caller's own account is checked against the approval list; the incoming instruction
 * cannot name its approver. An instruction that is not stored, or whose stored status is already
 * APPROVED, is refused. Otherwise the incoming object is re-keyed, stamped and written whole, then
 * read again.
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
 * Approves a work instruction; only an employee on the work instruction approval list may. The
 * instruction takes effect now unless it names its own effective date.
 */
public class ApproveWorkInstructionExecuter extends Executer {

	private WorkInstructionVO vo;

	public ApproveWorkInstructionExecuter(WorkInstructionVO vo, BB2Account account) throws BizException {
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
			// With no employee id on the account, the lookup is skipped and the failure reports a
			// null id.
			String employeeId = getAccount().getEmployeeId();
			if (employeeId == null || !dao.isWorkInstructionApprovalExistent(employeeId))
				throw new BizException("WORK_INSTRUCTION_APPROVAL", BIZReason.WORK_INSTRUCTION_APPROVAL_NOT_EXIST,
						employeeId);
			// Only the stored status decides whether approval is allowed; the incoming object's
			// status is overwritten below anyway.
			WorkInstructionVO stored = dao.getWorkInstructionByPk(vo.getPk());
			if (stored == null)
				throw new BizException("WORK_INSTRUCTION", BIZReason.WORK_INSTRUCTION_NOT_EXIST, vo.getPk().getSetId());
			// Compared case-insensitively, so "approved" also counts.
			if ("APPROVED".equalsIgnoreCase(stored.getStatus()))
				throw new BizException("WORK_INSTRUCTION", BIZReason.OBJECT_ALREADY_APPROVED, vo.getPk().getSetId());
			// Sequences are pointed at the instruction's key before the write, so they are saved
			// under it.
			WorkInstructionUtil.setSequenceKeys(vo);
			// One timestamp serves the approval time and a missing effective date, so the two
			// match exactly.
			Date now = new Date();
			vo.setStatus("APPROVED");
			vo.setApprovedBy(getLegalName());
			vo.setApproved(now);
			if (vo.getEffectiveDate() == null)
				vo.setEffectiveDate(now);
			vo.setLastChangeUser(getLegalName());
			// The whole incoming object is written, so its other fields replace the stored ones as
			// well.
			dao.updateWorkInstruction(vo);
			return dao.getWorkInstructionByPk(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
