/*
 * Validates that a loan number names a stored on-loan order, found by primary key through the
 * on-loan DAO.
 */
package bb.biz.war.checker;

import bb.access.dao.OnLoanDao;
import bb.access.po.OnLoan;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a loan number that has no on-loan order.
 */
public class OnLoanExistChecker extends BaseChecker {

	public OnLoanExistChecker(String target, String loanNumber) {
		super(target, loanNumber);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		if (BB2Util.isEmptyString(value)) {
			// Blank input is refused outright with the not-found reason; there is no optional
			// mode.
			throw new BizException(getTarget(), BIZReason.ON_LOAN_NOT_EXIST, value);
		}
		// The key is trimmed and upper-cased, so " ln5 " matches "LN5", while the message keeps
		// the raw value.
		String key = value.trim().toUpperCase();
		try {
			if (!new OnLoanDao(getAccount()).isExist(OnLoan.class, key)) {
				throw new BizException(getTarget(), BIZReason.ON_LOAN_NOT_EXIST, value);
			}
		} catch (DBAccessException e) {
			// DAO failures are rethrown on the target without a reason code.
			throw new BizException(e, getTarget());
		}
	}
}
