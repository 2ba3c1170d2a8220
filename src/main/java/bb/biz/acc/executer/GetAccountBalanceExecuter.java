/*
 * Computes, for each account, the balance before a range of ledger months, the debits and credits
 * within it, and the closing balance. It turns the month codes into a half-open date range and
 * fetches account totals for before the range and for within it. Each account's totals are rolled
 * up into all its ancestors. It then emits one row, in account-number order, for each chart
 * account that has either set of totals. Balances are debit less credit.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountGLDao;
import bb.access.po.AccountsChart;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.AccountBalanceResult;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The balance of each account of the chart over a range of ledger months (of a company unit, all
 * when none; only posted transactions when asked): its balance before the range, its debits and
 * credits in it and its balance at the end, an account with accounts under it summing theirs.
 * Accounts without any balance or movement are left out. Returns a collection of
 * AccountBalanceResult.
 */
public class GetAccountBalanceExecuter extends Executer {

	private String fromMonthYear;

	private String toMonthYear;

	private String companyUnitId;

	private boolean usePost;

	public GetAccountBalanceExecuter(String fromMonthYear, String toMonthYear, String companyUnitId, boolean usePost,
			BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("FROM_MONTH_YEAR", fromMonthYear)).append(new NotEmptyStringChecker(
				"TO_MONTH_YEAR", toMonthYear));
		this.fromMonthYear = fromMonthYear.trim();
		this.toMonthYear = toMonthYear.trim();
		this.companyUnitId = companyUnitId;
		this.usePost = usePost;
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			// from is the first moment of the first month and to is the first moment after the
			// last month, so the range covers whole months.
			Date from = startOf(dao, fromMonthYear);
			Date to = endOf(dao, toMonthYear);
			List<AccountsChart> charts = charts(getAccount());
			// Totals from null up to the range start give the opening figures. In both maps, index
			// 0 is used as the debit and index 1 as the credit.
			Map<String, BigDecimal[]> before = rollUp(dao.findAccountTotalsBetween(null, from, usePost, companyUnitId), charts);
			Map<String, BigDecimal[]> period = rollUp(dao.findAccountTotalsBetween(from, to, usePost, companyUnitId), charts);
			Collection<AccountBalanceResult> result = new ArrayList<AccountBalanceResult>();
			for (AccountsChart chart : charts) {
				String number = chart.getAccountNumber().toUpperCase();
				BigDecimal[] b = before.get(number);
				BigDecimal[] p = period.get(number);
				// An account with no lines before or within the range, and no accounts under it
				// that have lines, gets no row.
				if (b == null && p == null) {
					continue;
				}
				AccountBalanceResult row = new AccountBalanceResult();
				row.setAccountNumber(chart.getAccountNumber());
				row.setDescription(chart.getDescription());
				row.setAccountType(chart.getAccountType());
				row.setDebitOrCredit(chart.getDebitOrCredit());
				row.setLevel(chart.getLevel());
				row.setUpLevelAccount(chart.getUpLevelAccount());
				// For example, 500 debit and 200 credit before the range give an opening balance
				// of 300; with period debit 50 and credit 80, the end balance is 300 + 50 − 80 =
				// 270.
				row.setBeginBalance(b == null ? BigDecimal.ZERO : b[0].subtract(b[1]));
				row.setDebit(p == null ? BigDecimal.ZERO : p[0]);
				row.setCredit(p == null ? BigDecimal.ZERO : p[1]);
				row.setEndBalance(row.getBeginBalance().add(row.getDebit()).subtract(row.getCredit()));
				result.add(row);
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_BALANCE", BIZReason.FIND_DB_ERROR);
		}
	}

	/** The first moment of the ledger month. */
	static Date startOf(AccountGLDao dao, String monthYear) throws DBAccessException {
		return BB2Util.getDateWithMinTime(dao.getMonthDate(monthYear, false));
	}

	/** The first moment after the ledger month (its end is the day before). */
	static Date endOf(AccountGLDao dao, String monthYear) throws DBAccessException {
		Calendar c = Calendar.getInstance();
		c.setTime(BB2Util.getDateWithMinTime(dao.getMonthDate(monthYear, true)));
		// One day is added to the start of the last day, which makes the bound exclusive, so lines
		// at any time on that last day still fall in the range.
		c.add(Calendar.DATE, 1);
		return c.getTime();
	}

	/** Every account of the chart, by number. */
	@SuppressWarnings("unchecked")
	static List<AccountsChart> charts(BB2Account account) throws DBAccessException {
		return new AccountChartDao(account).query("from AccountsChart ga order by ga.accountNumber");
	}

	/**
	 * The totals of each account with those of all the accounts under it added (the chart's upper
	 * level accounts), by upper-cased number.
	 */
	static Map<String, BigDecimal[]> rollUp(Map<String, BigDecimal[]> totals, List<AccountsChart> charts) {
		// Maps each account to its upper level, both upper-cased. An account naming itself as its
		// parent is left out, so the walk cannot loop on it.
		Map<String, String> parentOf = new HashMap<String, String>();
		for (AccountsChart chart : charts) {
			if (BB2Util.isNotEmptyString(chart.getUpLevelAccount())
					&& !chart.getUpLevelAccount().trim().equalsIgnoreCase(chart.getAccountNumber())) {
				parentOf.put(chart.getAccountNumber().toUpperCase(), chart.getUpLevelAccount().trim().toUpperCase());
			}
		}
		Map<String, BigDecimal[]> result = new TreeMap<String, BigDecimal[]>();
		for (Map.Entry<String, BigDecimal[]> e : totals.entrySet()) {
			String number = e.getKey();
			int guard = 0;
			// Each account's totals are added to itself and then to every ancestor. guard stops
			// after 50 steps, so a cycle through several accounts cannot loop forever. For
			// example, debit 10 on 1111, under 1110, under 1100, adds 10 to all three.
			while (number != null && guard++ < 50) {
				BigDecimal[] sum = result.get(number);
				if (sum == null) {
					sum = new BigDecimal[e.getValue().length];
					for (int i = 0; i < sum.length; i++) {
						sum[i] = BigDecimal.ZERO;
					}
					result.put(number, sum);
				}
				for (int i = 0; i < sum.length; i++) {
					sum[i] = sum[i].add(e.getValue()[i]);
				}
				number = parentOf.get(number);
			}
		}
		return result;
	}
}
