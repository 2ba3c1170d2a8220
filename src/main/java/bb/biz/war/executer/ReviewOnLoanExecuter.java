/*
 * Checks an on-loan order against its reviewer and opens it. The order is looked up by its
 * trimmed, upper-cased number, and the user must hold an on-loan control row. The order must still
 * be NOT REVIEWED and must have been last changed by someone else. The order and its unreviewed
 * items then become OPEN, and one update saves them.
 */
package bb.biz.war.executer;

import bb.access.dao.OnLoanDao;
import bb.access.po.OnLoan;
import bb.access.po.OnLoanItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OnLoanVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Reviews a NOT REVIEWED on-loan order: the user must be an on-loan reviewer and not the one who
 * last changed the order; the order and its items become OPEN. execute() returns the loan
 * number.
 */
public class ReviewOnLoanExecuter extends Executer {

	private OnLoanVO vo;

	public ReviewOnLoanExecuter(OnLoanVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ON_LOAN", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("ON_LOAN_NUMBER", vo.getLoanNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			OnLoanDao dao = new OnLoanDao(getAccount());
			// Numbers are kept in upper case, so " ab12 " finds AB12; the constructor's checkers
			// make sure the number is not empty.
			String number = vo.getLoanNumber().trim().toUpperCase();
			OnLoan po = (OnLoan) dao.findPoByPk(OnLoan.class, number);
			if (po == null) {
				throw new BizException("ON_LOAN", BIZReason.ON_LOAN_NOT_EXIST, number);
			}
			if (dao.getOnloanControlByUserName(getUserName()) == null) {
				throw new BizException("ONLOAN_REVIEW", BIZReason.ONLOAN_REVIEW_NOT_EXIST, getUserName());
			}
			// Any status other than NOT REVIEWED, ignoring case, is reported as already approved.
			if (!"NOT REVIEWED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("ON_LOAN", BIZReason.OBJECT_ALREADY_APPROVED, number);
			}
			if (getLegalName().equalsIgnoreCase(po.getLastChangeUser())) {
				throw new BizException("ON_LOAN", BIZReason.YOU_HAVE_NO_PERMISSION_REVIEW_OWN_ONLOAN, number);
			}
			po.setStatus("OPEN");
			// Items in any other status keep it.
			for (OnLoanItem item : po.getOnLoanItems()) {
				if ("NOT REVIEWED".equalsIgnoreCase(item.getStatus())) {
					item.setStatus("OPEN");
				}
			}
			po.setLastChangeDate(new Date());
			dao.update(po);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "ON_LOAN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
