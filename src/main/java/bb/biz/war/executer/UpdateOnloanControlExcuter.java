/*
 * Finds the reviewer by trimmed employee id through OnLoanDao and asks SalesOrderDao for the user
 * name of that employee. It stores that name and returns the updated entry as a VO; nothing else
 * from the vo is copied. A missing entry or a missing user name each fails with its own reason,
 * and a DBAccessException becomes SAVE_TO_DB_ERROR.
 */
package bb.biz.war.executer;

import bb.access.dao.OnLoanDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.OnloanReview;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OnloanReviewVO;
import bb.common2.BB2Account;

/**
 * Refreshes an entry of the on-loan reviewers: the user name is taken again from the employee's login.
 * execute() returns the stored entry.
 */
public class UpdateOnloanControlExcuter extends Executer {

	private OnloanReviewVO vo;

	public UpdateOnloanControlExcuter(OnloanReviewVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ONLOAN_REVIEW", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getEmployeeId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			OnLoanDao dao = new OnLoanDao(getAccount());
			OnloanReview po = (OnloanReview) dao.findPoByPk(OnloanReview.class, vo.getEmployeeId().trim());
			if (po == null) {
				throw new BizException("ONLOAN_REVIEW", BIZReason.ONLOAN_REVIEW_NOT_EXIST, vo.getEmployeeId());
			}
			// The lookup uses the employee id stored on the loaded entry, not the caller's text.
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(po.getEmployeeId());
			// Only null is refused, and the name found replaces whatever was stored.
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, po.getEmployeeId());
			}
			po.setUserName(userName);
			dao.update(po);
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "ONLOAN_REVIEW", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
