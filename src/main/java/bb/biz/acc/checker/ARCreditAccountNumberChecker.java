/*
 * Looks up the trimmed account number through AccountChartDao and throws ACCOUNT_NUMBER_HAS_CHILD
 * when the lookup reports sub accounts.
 */
package bb.biz.acc.checker;

import bb.access.dao.AccountChartDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses an account an invoice or payable is posted to that is a parent account: ledger lines
 * go to accounts without sub accounts only. An empty number passes (other checkers refuse it).
 */
public class ARCreditAccountNumberChecker extends BaseChecker {

	public ARCreditAccountNumberChecker(String target, String accountNumber) {
		super(target, accountNumber);
	}

	@Override
	public void execute() throws BizException {
		String accountNumber = (String) getValue();
		// Empty is judged on the untrimmed value by BB2Util.isEmptyString, before trim is ever
		// called.
		if (BB2Util.isEmptyString(accountNumber)) {
			return;
		}
		// Only a DBAccessException is wrapped here, as FIND_ACCOUNT_NUMBER_ERROR. The
		// ACCOUNT_NUMBER_HAS_CHILD exception raised inside the block leaves with its own reason.
		try {
			if (new AccountChartDao(getAccount()).isAccountNumberHasChild(accountNumber.trim(), "0")) {
				throw new BizException(getTarget(), BIZReason.ACCOUNT_NUMBER_HAS_CHILD, accountNumber);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_ACCOUNT_NUMBER_ERROR);
		}
	}
}
