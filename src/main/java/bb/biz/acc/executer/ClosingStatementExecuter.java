/*
 * execute resolves the month and its date range, then sums each account's debits and credits for
 * the month and for the fiscal year to date, rolling them up the chart with
 * GetAccountBalanceExecuter's helpers. It rewrites the user's temporary balance rows for that
 * month and unit, and findClosingStatements builds the result from those rows. The old rows are
 * deleted first, so running it again replaces the rows instead of adding to them.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.AccountGLDao;
import bb.access.po.AccountsChart;
import bb.access.po.FiscalYearSettings;
import bb.access.po.GlMonth;
import bb.access.po.TempAccountsBalance;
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
 * The closing statement of a ledger month (the current one when none is given) for a company unit
 * (all units when none): the month's
 * and the fiscal year's debits and credits of each account (an account with accounts under it
 * summing theirs) are put in the user's temporary balances, from which the statement's income
 * part is summed; its balance part comes from the month's closed balances. Returns a
 * ClosingStatementResult.
 */
public class ClosingStatementExecuter extends Executer {

	private String monthYear;

	private String companyUnitId;

	public ClosingStatementExecuter(String monthYear, String companyUnitId, BB2Account account) throws BizException {
		super(account);
		// A null value becomes empty, which execute reads as the current month, or as all units
		// for the unit.
		this.monthYear = monthYear == null ? "" : monthYear.trim();
		this.companyUnitId = companyUnitId == null ? "" : companyUnitId.trim();
	}

	/** The first moment of the fiscal year the date falls in (its calendar year when none is set). */
	static Date fiscalYearStart(AccountGLDao dao, String monthYear, Date date, BB2Account account) throws DBAccessException {
		// The start is chosen in this order: the first month of the ledger month's fiscal year,
		// then the fiscal year settings that cover the date, then the first day of the date's
		// calendar year.
		GlMonth month = monthYear == null ? null : dao.getGlMonthPo(monthYear);
		if (month != null && BB2Util.isNotEmptyString(month.getFy())) {
			String first = dao.getFirstMonthYearByFiscalYear(month.getFy());
			if (first != null) {
				return GetAccountBalanceExecuter.startOf(dao, first);
			}
		}
		FiscalYearSettings fy = new AccountFiscalYearSettingsDao(account).findFiscalYearSettingsPoByDate(date);
		if (fy != null && fy.getStartDate() != null) {
			return BB2Util.getDateWithMinTime(fy.getStartDate());
		}
		// In the calendar fallback, the date is first reduced to its minimum time and then moved
		// to day 1 of its year.
		Calendar c = Calendar.getInstance();
		c.setTime(BB2Util.getDateWithMinTime(date));
		c.set(Calendar.DAY_OF_YEAR, 1);
		return c.getTime();
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			if (monthYear.length() == 0) {
				monthYear = dao.getCurrentMonthYear();
			}
			Date from = GetAccountBalanceExecuter.startOf(dao, monthYear);
			Date to = GetAccountBalanceExecuter.endOf(dao, monthYear);
			Date yearFrom = fiscalYearStart(dao, monthYear, from, getAccount());
			List<AccountsChart> charts = GetAccountBalanceExecuter.charts(getAccount());
			// An empty unit is passed to the DAO queries as null.
			String unit = BB2Util.isEmptyString(companyUnitId) ? null : companyUnitId;
			Map<String, BigDecimal[]> month = GetAccountBalanceExecuter.rollUp(dao.findAccountTotalsBetween(from, to, false,
					unit), charts);
			Map<String, BigDecimal[]> year = GetAccountBalanceExecuter.rollUp(dao.findAccountTotalsBetween(yearFrom, to,
					false, unit), charts);
			String user = getUserName();
			// Rows for all units are stored under "0", while the DAO queries still receive the
			// null unit.
			String unitOfRows = unit == null ? "0" : unit;
			// Clears this user's earlier rows for the same month and unit, so the inserts below
			// never add to old rows.
			dao.deleteTempAccountsBalance(user, monthYear, unitOfRows);
			for (AccountsChart chart : charts) {
				String number = chart.getAccountNumber().toUpperCase();
				BigDecimal[] m = month.get(number);
				BigDecimal[] y = year.get(number);
				// An account with no activity in either the month or the year gets no row.
				if (m == null && y == null) {
					continue;
				}
				TempAccountsBalance row = new TempAccountsBalance();
				row.setUser(user);
				row.setMonthYear(monthYear);
				row.setCompanyUnitId(unitOfRows);
				row.setAccountNumber(chart.getAccountNumber());
				row.setAccountType(chart.getAccountType());
				row.setDebitOrCredit(chart.getDebitOrCredit());
				row.setDescription(chart.getDescription());
				row.setLevel(chart.getLevel());
				row.setItems(chart.getItems());
				row.setUpLevelAccountNumber(chart.getUpLevelAccount());
				// An account active only in the year gets zero month amounts, and an account
				// active only in the month gets zero year amounts.
				row.setDebit(m == null ? BigDecimal.ZERO : m[0]);
				row.setCredit(m == null ? BigDecimal.ZERO : m[1]);
				row.setYearDebit(y == null ? BigDecimal.ZERO : y[0]);
				row.setYearCredit(y == null ? BigDecimal.ZERO : y[1]);
				row.setLastChangeDate(new Date());
				dao.addTempAccountsBalancePo(row);
			}
			// This reads back the rows just written for this user, so the delete and the inserts
			// must come before it.
			return dao.findClosingStatements(monthYear, user, unit, getAccount().getLanguage());
		} catch (DBAccessException e) {
			throw new BizException(e, "CLOSING_STATEMENT", BIZReason.FIND_DB_ERROR);
		}
	}
}
