/*
 * Registers an employee as a bill-of-material approver. An employee who is already an approver is
 * refused; otherwise the user name is looked up through the sales order DAO and stored with the
 * id. Any database failure, including one during the lookup, is reported as SAVE_TO_DB_ERROR.
 */
package bb.biz.eng.executer;

import bb.access.dao.BillDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.BomApprovalVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds an employee to the approvers of bills of material, under the user name of the employee's
 * login. execute() returns the stored approver.
 */
public class AddBomApprovalExecuter extends Executer {

	private String employeeId;

	public AddBomApprovalExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		// The id is trimmed once here and every later lookup uses this trimmed value, while the
		// checker receives the raw argument.
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId));
	}

	@Override
	public Object execute() throws BizException {
		try {
			BillDao dao = new BillDao(getAccount());
			if (dao.isBomApprovalExist(employeeId)) {
				throw new BizException("BOM_APPROVAL", BIZReason.BOM_APPROVAL_ALREADY_EXIST, employeeId);
			}
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(employeeId);
			// An employee without a login cannot be an approver, so nothing is stored.
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			}
			BomApprovalVO vo = new BomApprovalVO();
			vo.setEmployeeId(employeeId);
			vo.setUserName(userName);
			return dao.addBomApproval(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "BOM_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
