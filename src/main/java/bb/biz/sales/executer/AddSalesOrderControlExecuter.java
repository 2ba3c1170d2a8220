/*
 * Registers an employee as a sales order reviewer. After the base checks, it refuses an employee
 * who is already recorded, then looks up the login user name for the employee id. It then stores a
 * review record that pairs the id with that name.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesOrderReviewVO;
import bb.common2.BB2Account;

/**
 * Adds an employee to the sales order reviewers, under the user name of the employee's login.
 * execute() returns the stored reviewer.
 */
public class AddSalesOrderControlExecuter extends Executer {

	private String employeeId;

	public AddSalesOrderControlExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		// Trimmed here, so the lookups and the stored record use the id without surrounding
		// spaces; the checker below is handed the value as it was passed.
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SalesOrderDao dao = new SalesOrderDao(getAccount());
			// The order matters: a duplicate is refused before the name lookup, and nothing is
			// written unless both checks pass.
			if (dao.isSalesOrderControlRecorded(employeeId)) {
				throw new BizException("SALES_ORDER_REVIEW", BIZReason.SALES_ORDER_REVIEW_ALREADY_EXIST, employeeId);
			}
			String userName = dao.getUserNameByEmployeeId(employeeId);
			// An employee with no login user gets no reviewer record, because the record needs the
			// user name.
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			}
			SalesOrderReviewVO vo = new SalesOrderReviewVO();
			vo.setEmployeeId(employeeId);
			vo.setUserName(userName);
			return dao.addSalesOrderControl(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER_REVIEW", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
