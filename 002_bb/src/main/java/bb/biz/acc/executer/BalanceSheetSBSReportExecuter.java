package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * The side by side balance sheet of a ledger month (each account's balance with its share of the
 * total), in the user's language. Returns a BalanceSheetSideBySideResult.
 */
public class BalanceSheetSBSReportExecuter extends Executer {

	private String monthYear;

	public BalanceSheetSBSReportExecuter(String monthYear, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", monthYear));
		this.monthYear = monthYear.trim();
	}

	@Override
	public Object execute() throws BizException {
		try {
			return new AccountGLDao(getAccount()).findBalanceSheetSBS(monthYear, getAccount().getLanguage());
		} catch (DBAccessException e) {
			throw new BizException(e, "BALANCE_SHEET", BIZReason.FIND_DB_ERROR);
		}
	}
}
