/*
 * The constructor flattens the mixed input into rows of account, period and amount. For each row
 * it appends checks that the account number and period are not empty. Each distinct account is
 * checked against the chart, and in fiscal year mode each distinct year is looked up. A year that
 * is not set up throws at once. execute saves the rows in order, using the fiscal year save or the
 * cash flow save according to the flag.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.GlBudgetDao;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AllBudgetResult;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Saves budgets of a company unit ("0" when none): the cash flow budgets of accounts by month, or
 * their budgets by fiscal year. Each element of the list given is an AllBudgetResult (its budgets
 * by account and month code or fiscal year), an Object[] {account number, month code or fiscal
 * year, amount} or a Map with "accountNumber", "monthYear" or "fiscalYear" and "amount"; each
 * amount replaces the stored one, a null amount removes it. Unknown accounts or fiscal years are
 * refused.
 */
public class UpdateBudgetExecuter extends Executer {

	private String companyUnitId;

	private boolean fiscalYear;

	/**
	 * Each row holds the account number at index 0, the month code or fiscal year at index 1, and
	 * the amount, possibly null, at index 2.
	 */
	private List<Object[]> budgets = new ArrayList<Object[]>();

	public UpdateBudgetExecuter(String companyUnitId, ArrayList voSet, boolean fiscalYear, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("BUDGETS", voSet));
		this.companyUnitId = companyUnitId;
		this.fiscalYear = fiscalYear;
		for (Object element : voSet) {
			collect(element);
		}
		Set<String> seen = new HashSet<String>();
		try {
			AccountFiscalYearSettingsDao fyDao = new AccountFiscalYearSettingsDao(account);
			for (Object[] budget : budgets) {
				append(new NotEmptyStringChecker("ACCOUNT_NUMBER", (String) budget[0])).append(new NotEmptyStringChecker(
						fiscalYear ? "FISCAL_YEAR" : "MONTH_YEAR", (String) budget[1]));
				// The prefixed keys share one set, so each account is checked once and each fiscal
				// year is looked up once. The prefixes also keep an account and a year with the
				// same text apart.
				if (seen.add("A" + budget[0])) {
					append(new AccountNumberExistChecker("ACCOUNT_NUMBER", (String) budget[0]));
				}
				if (fiscalYear && seen.add("F" + budget[1]) && !fyDao.isFiscalYearSettingsExist((String) budget[1])) {
					throw new BizException("FISCAL_YEAR", BIZReason.FISCAL_YEAR_NOT_EXIST, budget[1]);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "FISCAL_YEAR", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Collections are flattened recursively. Arrays shorter than three and elements of any other
	 * type are dropped without error.
	 */
	private void collect(Object element) {
		if (element instanceof AllBudgetResult) {
			for (Map.Entry<String, Map<String, BigDecimal>> row : ((AllBudgetResult) element).getBudgets().entrySet()) {
				for (Map.Entry<String, BigDecimal> cell : row.getValue().entrySet()) {
					budgets.add(new Object[] { trim(row.getKey()), trim(cell.getKey()), cell.getValue() });
				}
			}
		} else if (element instanceof Object[] && ((Object[]) element).length >= 3) {
			Object[] row = (Object[]) element;
			budgets.add(new Object[] { trim(row[0]), trim(row[1]), amount(row[2]) });
		} else if (element instanceof Map) {
			Map row = (Map) element;
			// Only the period key that matches the flag is read; in fiscal year mode, a Map with
			// only "monthYear" gives a null period.
			Object period = row.get(fiscalYear ? "fiscalYear" : "monthYear");
			budgets.add(new Object[] { trim(row.get("accountNumber")), trim(period), amount(row.get("amount")) });
		} else if (element instanceof Collection) {
			for (Object o : (Collection) element) {
				collect(o);
			}
		}
	}

	private static String trim(Object value) {
		return value == null ? null : value.toString().trim();
	}

	/**
	 * A BigDecimal or null passes through. Anything else is parsed from its trimmed text, so "
	 * 12.50 " gives 12.50 and non-numeric text throws NumberFormatException.
	 */
	private static BigDecimal amount(Object value) {
		if (value == null || value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		return new BigDecimal(value.toString().trim());
	}

	@Override
	public Object execute() throws BizException {
		try {
			GlBudgetDao dao = new GlBudgetDao(getAccount());
			// Rows are saved one by one, in list order, and a null amount is passed to the DAO as
			// it is.
			for (Object[] budget : budgets) {
				if (fiscalYear) {
					dao.saveFiscalYearBudget(companyUnitId, (String) budget[0], (String) budget[1], (BigDecimal) budget[2]);
				} else {
					dao.saveCashFlowBudget(companyUnitId, (String) budget[0], (String) budget[1], (BigDecimal) budget[2]);
				}
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_BUDGET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
