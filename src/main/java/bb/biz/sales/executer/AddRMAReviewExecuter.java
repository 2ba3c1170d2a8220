/*
 * Registers an employee in the RMA_REVIEW records. The constructor trims the id and queues a
 * non-empty check. execute() runs that check, refuses an employee already registered, finds the
 * login user name through SalesOrderDao and stores both.
 */
package bb.biz.sales.executer;

import bb.access.dao.RmaDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RMAReviewVO;
import bb.common2.BB2Account;

/**
 * Adds an employee to the RMA reviewers, under the user name of the employee's login.
 * execute() returns the employee id.
 */
public class AddRMAReviewExecuter extends Executer {

	private String employeeId;

	public AddRMAReviewExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		// The trimmed id is what gets looked up and stored, while the checker is given the
		// argument as passed.
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			RmaDao dao = new RmaDao(getAccount());
			// A duplicate is refused before the user lookup, and nothing is written.
			if (dao.getRMAReviewVO(employeeId) != null) {
				throw new BizException("RMA_REVIEW", BIZReason.RMA_REVIEW_ALREADY_EXIST, employeeId);
			}
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(employeeId);
			// An employee with no login user is refused, and nothing is stored.
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			}
			RMAReviewVO vo = new RMAReviewVO();
			vo.setEmployeeId(employeeId);
			vo.setUserName(userName);
			return dao.addRMAReview(vo).getEmployeeId();
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA_REVIEW", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
