/*
 * Fills a per-user temporary table and lets a DAO query sum the statement from it. execute does
 * this in a fixed order: it resolves the dates, totals both periods, clears the user's old rows,
 * inserts one row for each chart account that has activity, and then runs the query. The period
 * totals come from findAccountTotalsBetween and are rolled up through GetAccountBalanceExecuter
 * against the chart list, and the same chart list drives the insert loop.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.po.AccountsChart;
import bb.access.po.TempAccountsProfitLoss;
import bb.biz.Executer;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The profit and loss statement of a company unit ("0" or none: all units) for a current and a
 * prior period (by default the fiscal year so far and the same days a year earlier): the debits
 * and credits of each account in both periods (an account with accounts under it summing theirs)
 * are put in the user's temporary profit and loss rows, from which the statement is summed.
 * Returns a ProfitLossStatementResult.
 */
public class ProfitLossStatementExecuter extends Executer {

	/**
	 * "0" means all units; after the constructor it is never null and never padded.
	 */
	private String companyUnitId;

	private Date currentFrom;

	private Date currentTo;

	private Date priorFrom;

	private Date priorTo;

	public ProfitLossStatementExecuter(String companyUnitId, Date currentFrom, Date currentTo, Date priorFrom,
			Date priorTo, BB2Account account) throws BizException {
		super(account);
		// An empty or null unit becomes "0"; any other value is trimmed.
		this.companyUnitId = BB2Util.isEmptyString(companyUnitId) ? "0" : companyUnitId.trim();
		this.currentFrom = currentFrom;
		this.currentTo = currentTo;
		this.priorFrom = priorFrom;
		this.priorTo = priorTo;
	}

	/**
	 * Calendar arithmetic in the default time zone, used both for the one-year step back and for
	 * the one-day step forward.
	 */
	private static Date shift(Date date, int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(field, amount);
		return c.getTime();
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			Date to = currentTo == null ? new Date() : currentTo;
			// With no start given, the current period begins at the fiscal year start found for
			// the end date, so the default is the fiscal year so far.
			Date from = currentFrom == null ? ClosingStatementExecuter.fiscalYearStart(dao, null, to, getAccount())
					: currentFrom;
			// Each prior bound defaults on its own to its current bound less one year, so
			// supplying only one prior bound pairs it with a derived other.
			Date pTo = priorTo == null ? shift(to, Calendar.YEAR, -1) : priorTo;
			Date pFrom = priorFrom == null ? shift(from, Calendar.YEAR, -1) : priorFrom;
			// The DAO is given null for all units, while the rows and the final query keep "0".
			String unit = "0".equals(companyUnitId) ? null : companyUnitId;
			List<AccountsChart> charts = GetAccountBalanceExecuter.charts(getAccount());
			// The end is made exclusive by taking the end date at midnight plus one day, so the
			// whole last day counts; a period ending on the 31st takes in transactions up to
			// midnight into the 1st.
			Map<String, BigDecimal[]> current = GetAccountBalanceExecuter.rollUp(dao.findAccountTotalsBetween(
					BB2Util.getDateWithMinTime(from), shift(BB2Util.getDateWithMinTime(to), Calendar.DATE, 1), false, unit), charts);
			Map<String, BigDecimal[]> prior = GetAccountBalanceExecuter.rollUp(dao.findAccountTotalsBetween(
					BB2Util.getDateWithMinTime(pFrom), shift(BB2Util.getDateWithMinTime(pTo), Calendar.DATE, 1), false, unit), charts);
			// Extra type information, looked up below by the account number as stored, not
			// upper-cased.
			Map others = dao.findAccountOtherTypeInfo();
			String user = getUserName();
			// This user's old rows are removed first so the query below sees only the rows of this
			// run.
			dao.deleteTempAccountsProfitLoss(user);
			for (AccountsChart chart : charts) {
				// The totals maps are looked up by the upper-cased number, while the row keeps the
				// chart's own spelling.
				String number = chart.getAccountNumber().toUpperCase();
				BigDecimal[] c = current.get(number);
				BigDecimal[] p = prior.get(number);
				// Accounts with no totals in either period get no row.
				if (c == null && p == null) {
					continue;
				}
				TempAccountsProfitLoss row = new TempAccountsProfitLoss();
				row.setUser(user);
				row.setCompanyUnitId(companyUnitId);
				row.setAccountNumber(chart.getAccountNumber());
				row.setAccountType(chart.getAccountType());
				row.setType(chart.getType());
				Object gtt = others.get(chart.getAccountNumber());
				row.setGtt(gtt == null ? "" : gtt.toString());
				row.setDescription(chart.getDescription());
				row.setLevel(chart.getLevel());
				row.setItems(chart.getItems());
				row.setUpLevelAccountNumber(chart.getUpLevelAccount());
				// Index 0 holds the debit and index 1 the credit; a period with no totals for the
				// account gives zeros.
				row.setDebit(c == null ? BigDecimal.ZERO : c[0]);
				row.setCredit(c == null ? BigDecimal.ZERO : c[1]);
				row.setPriorDebit(p == null ? BigDecimal.ZERO : p[0]);
				row.setPriorCredit(p == null ? BigDecimal.ZERO : p[1]);
				// The budget is always zero here.
				row.setBudget(BigDecimal.ZERO);
				row.setLastChangeDate(new Date());
				dao.addTempAccountsProfitLossPo(row);
			}
			// Reads back with "0" or the trimmed unit, matching the rows just written.
			return dao.findProfitLossStatement(companyUnitId, user);
		} catch (DBAccessException e) {
			throw new BizException(e, "PROFIT_LOSS_STATEMENT", BIZReason.FIND_DB_ERROR);
		}
	}
}
