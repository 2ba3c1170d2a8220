/*
 * Requires a ledger month and asks the chart of accounts DAO for that month's tax amounts per
 * category, returning its collection unchanged; database failures become a BizException under
 * ACCOUNTS_CHART_CATEGORY.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountChartDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * The tax report of a ledger month: the closed amount of each tax category (the accounts
 * linked to it). Returns a collection of AccountsChartCategoryListResult.
 */
public class GetTaxOfCategoryExecuter extends Executer {

	private String monthYear;

	public GetTaxOfCategoryExecuter(String monthYear, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", monthYear));
		this.monthYear = monthYear.trim();
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The month is passed trimmed; no rows are reshaped here.
			return new AccountChartDao(getAccount()).findTaxOfCategory(monthYear);
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART_CATEGORY", BIZReason.FIND_DB_ERROR);
		}
	}
}
