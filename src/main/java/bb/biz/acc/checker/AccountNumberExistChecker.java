/*
 * Requires a non-empty account number that AccountChartDao.isAccountsExist accepts after trimming.
 * A database failure becomes FIND_ACCOUNT_NUMBER_ERROR.
 */
package bb.biz.acc.checker;

import bb.access.dao.AccountChartDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses an account number (empty, or not in the chart of accounts).
 */
public class AccountNumberExistChecker extends BaseChecker {

	public AccountNumberExistChecker(String target, String accountNumber) {
		super(target, accountNumber);
	}

	@Override
	public void execute() throws BizException {
		String accountNumber = (String) getValue();
		// Unlike ARCreditAccountNumberChecker, an empty number is refused here. It gets the same
		// reason as an unknown number, and trim is never reached with null.
		if (BB2Util.isEmptyString(accountNumber)) {
			throw new BizException(getTarget(), BIZReason.ACCOUNT_NUMBER_NOT_EXIST, accountNumber);
		}
		try {
			if (!new AccountChartDao(getAccount()).isAccountsExist(accountNumber.trim())) {
				throw new BizException(getTarget(), BIZReason.ACCOUNT_NUMBER_NOT_EXIST, accountNumber);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_ACCOUNT_NUMBER_ERROR);
		}
	}
}
