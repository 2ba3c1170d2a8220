/*
 * The constructor trims the employee id and appends a non-empty checker. execute() resolves the
 * employee's user name through SalesOrderDao, refuses an employee without a user or one already on
 * the list, and inserts a value object holding the id and user name. It returns what
 * DisassembleWorkOrderDao.addDisassembleWorkOrderApproval returns.
 */
package bb.biz.wo.executer;

import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderApprovalVO;
import bb.common2.BB2Account;

/**
 * Puts an employee (by employee id; the user who stands for the employee) on the list of those
 * who may approve disassemble work orders.
 */
public class AddDisassembleWorkOrderApprovalExecuter extends Executer {

	private String employeeId;

	public AddDisassembleWorkOrderApprovalExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		// Trimmed before the checker is appended, so an id of only spaces becomes "" and is
		// refused.
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", this.employeeId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getAccount());
		try {
			// The user name comes from SalesOrderDao, even though the approval is stored through
			// DisassembleWorkOrderDao.
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(employeeId);
			// An id with no user is refused before the duplicate check.
			if (BB2Util.isEmptyString(userName))
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			// Each employee id may appear on the approval list only once.
			if (dao.isDisassembleWorkOrderApprovalExistent(employeeId))
				throw new BizException("DISASSEMBLE_WORK_ORDER_APPROVAL",
						BIZReason.DISASSEMBLE_WORK_ORDER_APPROVAL_ALREADY_EXIST, employeeId);
			DisassembleWorkOrderApprovalVO vo = new DisassembleWorkOrderApprovalVO();
			vo.setEmployeeId(employeeId);
			vo.setUserName(userName);
			return dao.addDisassembleWorkOrderApproval(vo);
		} catch (DBAccessException e) {
			// DB failures in the user lookup and the duplicate check are also reported as
			// SAVE_TO_DB_ERROR.
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
