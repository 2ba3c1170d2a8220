/*
 * The approver must already be on the list under the submitted employee id. The submitted record
 * is written and the record stored for that id is returned.
 */
package bb.biz.man.wi.executer;

import bb.access.dao.WorkInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkInstructionApprovalVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of a work instruction approver and returns it as stored.
 */
public class UpdateWorkInstructionApprovalExecuter extends Executer {

	private WorkInstructionApprovalVO vo;

	public UpdateWorkInstructionApprovalExecuter(WorkInstructionApprovalVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_INSTRUCTION_APPROVAL", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkInstructionDao dao = new WorkInstructionDao(getAccount());
		try {
			// The id is used exactly as given, with no trimming or upper-casing, so it must match
			// the stored form.
			if (!dao.isWorkInstructionApprovalExistent(vo.getEmployeeId()))
				throw new BizException("WORK_INSTRUCTION_APPROVAL", BIZReason.WORK_INSTRUCTION_APPROVAL_NOT_EXIST,
						vo.getEmployeeId());
			dao.updateWorkInstructionApproval(vo);
			// Read back by employee id so the caller sees the stored values.
			return dao.getWorkInstructionApprovalByEmployeeID(vo.getEmployeeId());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_INSTRUCTION_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
