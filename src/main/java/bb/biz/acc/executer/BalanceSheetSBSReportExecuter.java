/*
 * Keeps the requested month, resolves an empty one at execute time and returns the DAO's side by
 * side result.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * The side by side balance sheet of a ledger month (the current one when none is given; each
 * account's balance with its share of the total), in the user's language. Returns a BalanceSheetSideBySideResult.
 */
public class BalanceSheetSBSReportExecuter extends Executer {

	private String monthYear;

	public BalanceSheetSBSReportExecuter(String monthYear, BB2Account account) throws BizException {
		super(account);
		// Null and blank both become "", which means the current month; no check is made here for
		// a missing month.
		this.monthYear = monthYear == null ? "" : monthYear.trim();
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			if (monthYear.length() == 0) {
				// The current month is written back into the field, so a later execute on the same
				// executer reuses it instead of looking it up again.
				monthYear = dao.getCurrentMonthYear();
			}
			// The account's language is passed along with the month.
			return dao.findBalanceSheetSBS(monthYear, getAccount().getLanguage());
		} catch (DBAccessException e) {
			throw new BizException(e, "BALANCE_SHEET", BIZReason.FIND_DB_ERROR);
		}
	}
}
