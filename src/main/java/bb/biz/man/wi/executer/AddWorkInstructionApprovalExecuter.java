/*
 * The constructor normalises the employee id and registers a not-empty check. execute refuses an
 * id with no employee card or one already on the approval list. It then adds an approval record
 * that carries the employee's recorded name.
 */
package bb.biz.man.wi.executer;

import bb.access.dao.HumanResourceDao;
import bb.access.dao.WorkInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkInstructionApprovalVO;
import bb.common2.BB2Account;

/**
 * Puts an employee on the list of those who may approve work instructions.
 */
public class AddWorkInstructionApprovalExecuter extends Executer {

	private String employeeId;

	public AddWorkInstructionApprovalExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		// Trimmed and upper-cased before the checker sees it, so " ab12 " is looked up and stored
		// as "AB12", and a blank id reaches the checker as an empty string.
		this.employeeId = employeeId == null ? null : employeeId.trim().toUpperCase();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", this.employeeId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkInstructionDao dao = new WorkInstructionDao(getAccount());
		try {
			HumanResourceDao hrDao = new HumanResourceDao(getAccount());
			// The employee must exist; this is checked before the duplicate test, so an unknown id
			// never reaches the approval table lookup.
			if (hrDao.getEmployeeCardPoById(employeeId) == null)
				throw new BizException("EMPLOYEE_ID", BIZReason.NOT_IDENTITY_EMPLOYEE_ID, employeeId);
			if (dao.isWorkInstructionApprovalExistent(employeeId))
				throw new BizException("WORK_INSTRUCTION_APPROVAL", BIZReason.WORK_INSTRUCTION_APPROVAL_ALREADY_EXIST,
						employeeId);
			WorkInstructionApprovalVO vo = new WorkInstructionApprovalVO();
			vo.setEmployeeId(employeeId);
			String name = hrDao.getTrueNameByEmployeeId(employeeId);
			// An employee with no recorded name is stored with "" rather than null.
			vo.setUserName(name == null ? "" : name);
			return dao.addWorkInstructionApproval(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_INSTRUCTION_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
