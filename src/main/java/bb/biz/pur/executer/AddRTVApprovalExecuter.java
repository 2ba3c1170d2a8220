/*
 * Registers one employee as a return-to-vendor approver. It refuses an employee already registered
 * and looks up the login user name for the employee. It then stores the pair through RtvDao and
 * returns the stored employee id.
 */
package bb.biz.pur.executer;

import bb.access.dao.RtvDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RTVApprovalVO;
import bb.common2.BB2Account;

/**
 * Adds an employee to those who may approve returns to vendor, under the user name of the
 * employee's login. execute() returns the employee id.
 */
public class AddRTVApprovalExecuter extends Executer {

	private String employeeId;

	public AddRTVApprovalExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		// Only trimmed, not upper-cased, so the id is looked up with its case as given.
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", this.employeeId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			RtvDao dao = new RtvDao(getAccount());
			// A second entry for the same employee is refused as a duplicate key before anything
			// is written.
			if (dao.getRTVApproval(employeeId) != null) {
				throw new BizException("RTV_APPROVAL", BIZReason.DUPLICATE_KEY_ITEM, employeeId);
			}
			// The user name comes from the login lookup of the sales order DAO; an employee
			// without a login cannot be registered.
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(employeeId);
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			}
			RTVApprovalVO vo = new RTVApprovalVO();
			vo.setEmployeeId(employeeId);
			vo.setUserName(userName);
			return dao.addRTVApproval(vo).getEmployeeId();
		} catch (DBAccessException e) {
			throw new BizException(e, "RTV_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
