/*
 * Validates the month at construction and reads the balance sheet for it in execute.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * The balance sheet of a ledger month (company unit "0"), from its closed balances. Returns an
 * AccountingBalanceSheetResult.
 */
public class BalanceSheetReportExecuter extends Executer {

	private String monthYear;

	public BalanceSheetReportExecuter(String monthYear, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", monthYear));
		// Stored trimmed, and the trimmed text is passed unchanged to findBalanceSheet.
		this.monthYear = monthYear.trim();
	}

	@Override
	public Object execute() throws BizException {
		try {
			return new AccountGLDao(getAccount()).findBalanceSheet(monthYear);
		} catch (DBAccessException e) {
			// Any database failure is reported as FIND_DB_ERROR on BALANCE_SHEET.
			throw new BizException(e, "BALANCE_SHEET", BIZReason.FIND_DB_ERROR);
		}
	}
}
