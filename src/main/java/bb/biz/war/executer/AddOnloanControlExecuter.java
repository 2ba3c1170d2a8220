/*
 * Registers an employee as an on-loan reviewer. It refuses an existing entry, resolves the
 * employee's login user name through the sales order DAO, and stores the review row keyed by
 * employee id, returning it as a VO.
 */
package bb.biz.war.executer;

import bb.access.dao.OnLoanDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.OnloanReview;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds an employee to the on-loan reviewers, under the user name of the employee's login. execute()
 * returns the stored entry.
 */
public class AddOnloanControlExecuter extends Executer {

	private String employeeId;

	public AddOnloanControlExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		// The trimmed id is what gets stored; the empty check sees the raw argument.
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			OnLoanDao dao = new OnLoanDao(getAccount());
			// The employee id is the row key, so this existence test rules out a second entry for
			// the same employee.
			if (dao.isExist(OnloanReview.class, employeeId)) {
				throw new BizException("ONLOAN_REVIEW", BIZReason.ONLOAN_REVIEW_ALREADY_EXIST, employeeId);
			}
			// A reviewer must have a login; a null user name stops the add.
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(employeeId);
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			}
			OnloanReview po = new OnloanReview();
			po.setEmployeeId(employeeId);
			po.setUserName(userName);
			// The employee id doubles as the key passed to the insert.
			dao.add(po, employeeId);
			// Built from the saved PO rather than re-read.
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "ONLOAN_REVIEW", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
