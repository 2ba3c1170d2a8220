/*
 * Builds a budget-versus-actual result for a company unit. execute loads the fiscal year settings
 * and picks the mode set by the constructor. byYear takes the stored budgets of the year and adds
 * one actual per account. byMonth builds both budgets and actuals for each month code. Both get
 * their actuals from actuals, which reads ledger totals between two dates and rolls them up the
 * chart with GetAccountBalanceExecuter.rollUp. Each total is an array whose element 0 less element
 * 1 is stored, and put fills the nested maps from account to period to amount.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.GlBudgetDao;
import bb.access.po.AccountsChart;
import bb.access.po.FiscalYearSettings;
import bb.common.AllBudgetResult;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GlMonthBudgetVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The budgets of a company unit with the actual amounts (debits less credits, an account with
 * accounts under it summing theirs) beside them. By fiscal year: the year's budget of each
 * account and its actual amount in the year (with oldYear, in the year before, for accounts that
 * moved then too). By month: the cash flow budget and the actual amount of each account for each
 * month of a range within a fiscal year (inactive accounts only when asked). Not an Executer
 * subclass, since its execute also lets database failures through as DBAccessException.
 */
public class RollUpActualExecuter {

	private BB2Account account;

	private String fiscalYear;

	private String companyUnitId;

	/**
	 * When true, the actuals come from the fiscal year before fiscalYear but are still stored
	 * under the fiscalYear key.
	 */
	private boolean oldYear;

	/**
	 * This field and from, to and includeInactive are set only by the month constructor.
	 */
	private boolean byMonth;

	private Date from;

	private Date to;

	private boolean includeInactive;

	public RollUpActualExecuter(String fiscalYear, String companyUnitId, boolean oldYear, BB2Account account)
			throws BizException {
		this.account = account;
		// An empty or null year is rejected before the trim, so fiscalYear is never null
		// afterwards.
		if (BB2Util.isEmptyString(fiscalYear)) {
			throw new BizException("FISCAL_YEAR", BIZReason.FISCAL_YEAR_NOT_EXIST, fiscalYear);
		}
		this.fiscalYear = fiscalYear.trim();
		this.companyUnitId = companyUnitId;
		this.oldYear = oldYear;
	}

	public RollUpActualExecuter(String fiscalYear, Date from, Date to, String companyUnitId, boolean includeInactive,
			BB2Account account) throws BizException {
		// Month mode always passes oldYear as false.
		this(fiscalYear, companyUnitId, false, account);
		this.byMonth = true;
		this.from = from;
		this.to = to;
		this.includeInactive = includeInactive;
	}

	public AllBudgetResult execute() throws BizException, DBAccessException {
		FiscalYearSettings fy = new AccountFiscalYearSettingsDao(account).findFiscalYearSettingsPoByPk(fiscalYear);
		if (fy == null) {
			throw new BizException("FISCAL_YEAR", BIZReason.FISCAL_YEAR_NOT_EXIST, fiscalYear);
		}
		return byMonth ? byMonth(fy) : byYear(fy);
	}

	private AllBudgetResult byYear(FiscalYearSettings fy) throws DBAccessException {
		GlBudgetDao dao = new GlBudgetDao(account);
		AllBudgetResult result = dao.findFiscalYearBudget(fiscalYear, companyUnitId, false);
		result.getMonthYears().add(fiscalYear);
		// With no previous year, year is null and the actuals map stays empty, so budgeted
		// accounts get an actual of zero.
		FiscalYearSettings year = oldYear ? new AccountFiscalYearSettingsDao(account).getLastFiscalYearSettingsPo(fiscalYear)
				: fy;
		List<AccountsChart> charts = GetAccountBalanceExecuter.charts(account);
		Map<String, BigDecimal[]> actuals = year == null ? new TreeMap<String, BigDecimal[]>() : actuals(year.getStartDate(),
				year.getEndDate(), charts);
		for (AccountsChart chart : charts) {
			// Totals are keyed by the upper-cased account number, while budgets and results use
			// the chart's own spelling.
			BigDecimal[] t = actuals.get(chart.getAccountNumber().toUpperCase());
			boolean budgeted = result.getBudgets().containsKey(chart.getAccountNumber());
			// An account is kept only if it has a budget or, in oldYear mode, has totals in the
			// previous year. In current-year mode, an account with actuals but no budget is left
			// out.
			if (!budgeted && !(oldYear && t != null)) {
				continue;
			}
			// Example: debits of 500 and credits of 120 give an actual of 380, stored under the
			// fiscal year code.
			put(result.getActuals(), chart.getAccountNumber(), fiscalYear, t == null ? BigDecimal.ZERO : t[0].subtract(t[1]));
			result.getDescriptions().put(chart.getAccountNumber(), chart.getDescription());
		}
		return result;
	}

	private AllBudgetResult byMonth(FiscalYearSettings fy) throws DBAccessException {
		// The range is clipped to the fiscal year. A null or earlier from becomes the year's
		// start, and a null or later to becomes its end.
		Date start = from == null || from.before(fy.getStartDate()) ? fy.getStartDate() : from;
		Date end = to == null || to.after(fy.getEndDate()) ? fy.getEndDate() : to;
		GlBudgetDao dao = new GlBudgetDao(account);
		AllBudgetResult result = new AllBudgetResult();
		List<AccountsChart> charts = GetAccountBalanceExecuter.charts(account);
		AccountGLDao glDao = new AccountGLDao(account);
		// Each month row between the two year-month codes gets its own budget lookup and its own
		// ledger query.
		for (GlMonthBudgetVO month : dao.findMonthList(glDao.getYearMonth(start), glDao.getYearMonth(end))) {
			String code = month.getMonthYear();
			result.getMonthYears().add(code);
			Map<String, BigDecimal> budgets = dao.findCashFlowBudgetAmounts(companyUnitId, code);
			Map<String, BigDecimal[]> actuals = actuals(month.getStartMonth(), month.getEndMonth(), charts);
			for (AccountsChart chart : charts) {
				if (!includeInactive && !chart.isActive()) {
					continue;
				}
				BigDecimal budget = budgets.get(chart.getAccountNumber());
				BigDecimal[] t = actuals.get(chart.getAccountNumber().toUpperCase());
				// An account with neither a budget nor an actual in a month is skipped for that
				// month only, so its row may lack some month keys.
				if (budget == null && t == null) {
					continue;
				}
				// The missing side is filled with zero, so the account's budget and actual rows
				// share the same month keys.
				put(result.getBudgets(), chart.getAccountNumber(), code, budget == null ? BigDecimal.ZERO : budget);
				put(result.getActuals(), chart.getAccountNumber(), code, t == null ? BigDecimal.ZERO : t[0].subtract(t[1]));
				result.getDescriptions().put(chart.getAccountNumber(), chart.getDescription());
			}
		}
		return result;
	}

	/** The totals of each account between the dates (whole days), rolled up the chart. */
	private Map<String, BigDecimal[]> actuals(Date start, Date end, List<AccountsChart> charts) throws DBAccessException {
		// The end is moved to midnight of the following day, so an end of 31 March at 15:00
		// becomes 1 April at 00:00.
		Calendar c = Calendar.getInstance();
		c.setTime(BB2Util.getDateWithMinTime(end));
		c.add(Calendar.DATE, 1);
		// An empty unit id or "0" is passed on as null; any other unit id is trimmed first.
		String unit = BB2Util.isEmptyString(companyUnitId) || "0".equals(companyUnitId.trim()) ? null : companyUnitId.trim();
		return GetAccountBalanceExecuter.rollUp(new AccountGLDao(account).findAccountTotalsBetween(
				BB2Util.getDateWithMinTime(start), c.getTime(), false, unit), charts);
	}

	/**
	 * Creates the inner TreeMap on first use, so an account's period keys stay sorted; a second
	 * put for the same account and key overwrites the first.
	 */
	private static void put(Map<String, Map<String, BigDecimal>> amounts, String account, String key, BigDecimal amount) {
		Map<String, BigDecimal> row = amounts.get(account);
		if (row == null) {
			row = new TreeMap<String, BigDecimal>();
			amounts.put(account, row);
		}
		row.put(key, amount);
	}
}
