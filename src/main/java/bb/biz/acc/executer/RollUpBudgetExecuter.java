/*
 * Recomputes the budget of every parent account from its leaf accounts, period by period. The
 * constructors fix the list of periods: month codes from findMonthList, or the single fiscal year
 * after checking that it exists. execute reads the chart once and marks which accounts are
 * parents. For each period it then loads the stored budgets, keeps only the non-parent amounts,
 * rolls them up with GetAccountBalanceExecuter.rollUp, and saves each parent's sum.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.GlBudgetDao;
import bb.access.po.AccountsChart;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GlMonthBudgetVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rolls the budgets of a company unit up the chart of accounts: each account with accounts under
 * it gets the sum of the budgets of the accounts under it that have none under them (its own
 * budget is replaced), for each month of a range (the cash flow budget) or for a fiscal year.
 */
public class RollUpBudgetExecuter extends Executer {

	/**
	 * The period codes to process in order: month-year codes, or a single fiscal year code.
	 */
	private List<String> periods = new ArrayList<String>();

	/**
	 * True selects the fiscal year budget DAO calls; false selects the cash flow ones.
	 */
	private boolean fiscalYear;

	private String companyUnitId;

	/** The cash flow budgets of the months from startMonth to endMonth. */
	public RollUpBudgetExecuter(String startMonth, String endMonth, String companyUnitId, BB2Account account)
			throws BizException {
		super(account);
		append(new NotEmptyStringChecker("START_MONTH", startMonth)).append(new NotEmptyStringChecker("END_MONTH", endMonth));
		this.companyUnitId = companyUnitId;
		try {
			// Each month row between the two codes adds its month-year code as a period.
			for (GlMonthBudgetVO month : new GlBudgetDao(account).findMonthList(startMonth.trim(), endMonth.trim())) {
				periods.add(month.getMonthYear());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_MONTH_BUDGET", BIZReason.FIND_DB_ERROR);
		}
	}

	/** The budgets of the fiscal year. */
	public RollUpBudgetExecuter(String fiscalYear, String companyUnitId, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("FISCAL_YEAR", fiscalYear));
		try {
			// The fiscal year must already exist when the executer is built, not only when it
			// runs.
			if (!new AccountFiscalYearSettingsDao(account).isFiscalYearSettingsExist(fiscalYear.trim())) {
				throw new BizException("FISCAL_YEAR", BIZReason.FISCAL_YEAR_NOT_EXIST, fiscalYear);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "FISCAL_YEAR", BIZReason.FIND_DB_ERROR);
		}
		this.fiscalYear = true;
		this.companyUnitId = companyUnitId;
		periods.add(fiscalYear.trim());
	}

	@Override
	public Object execute() throws BizException {
		try {
			GlBudgetDao dao = new GlBudgetDao(getAccount());
			List<AccountsChart> charts = GetAccountBalanceExecuter.charts(getAccount());
			Set<String> parents = new HashSet<String>();
			Map<String, String> numbers = new HashMap<String, String>();
			for (AccountsChart chart : charts) {
				// Maps each upper-cased number back to the chart's spelling, which is the form
				// used when saving.
				numbers.put(chart.getAccountNumber().toUpperCase(), chart.getAccountNumber());
				// An account that names itself as its up-level account is not counted as a parent,
				// so it stays a leaf.
				if (BB2Util.isNotEmptyString(chart.getUpLevelAccount())
						&& !chart.getUpLevelAccount().trim().equalsIgnoreCase(chart.getAccountNumber())) {
					parents.add(chart.getUpLevelAccount().trim().toUpperCase());
				}
			}
			for (String period : periods) {
				Map<String, BigDecimal> budgets = fiscalYear ? dao.findFiscalYearBudgetAmounts(companyUnitId, period)
						: dao.findCashFlowBudgetAmounts(companyUnitId, period);
				Map<String, BigDecimal[]> leaves = new HashMap<String, BigDecimal[]>();
				for (Map.Entry<String, BigDecimal> e : budgets.entrySet()) {
					// Only leaf budgets are summed and parents' stored budgets are ignored, so
					// running this twice gives the same result instead of adding a parent to
					// itself.
					if (!parents.contains(e.getKey().toUpperCase())) {
						// Each amount is wrapped in a one-element array for rollUp, and only
						// element 0 of each sum is read back.
						leaves.put(e.getKey().toUpperCase(), new BigDecimal[] { e.getValue() });
					}
				}
				Map<String, BigDecimal[]> sums = GetAccountBalanceExecuter.rollUp(leaves, charts);
				for (String parent : parents) {
					// A parent that is named as an up-level account but is missing from the chart
					// is saved under its upper-cased form.
					String number = numbers.containsKey(parent) ? numbers.get(parent) : parent;
					BigDecimal[] sum = sums.get(parent);
					BigDecimal amount = sum == null ? null : sum[0];
					// A parent with no leaf budget under it is skipped, unless it already has a
					// stored budget; then it is saved with a null amount. Example: leaves 1010 =
					// 200 and 1020 = 300 under parent 1000 save 500 for 1000.
					if (amount == null && !budgets.containsKey(number)) {
						continue;
					}
					if (fiscalYear) {
						dao.saveFiscalYearBudget(companyUnitId, number, period, amount);
					} else {
						dao.saveCashFlowBudget(companyUnitId, number, period, amount);
					}
				}
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_BUDGET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
