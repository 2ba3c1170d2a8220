/*
 * The constructor only normalises the unit and the month bounds. execute builds the list of
 * months, then asks the ledger DAO, month by month, for revenue, expenses and the cash at the
 * month's end. It fills parallel arrays indexed like the month list and keeps running totals on
 * the result.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CashFlowByMonthReportResult;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The cash flow of a company unit ("0" or none: all units) over a range of ledger months, month by
 * month: the revenue (credits less debits of the revenue accounts) and expenses (debits less
 * credits of the expense accounts) closed in the month, their difference and the cash closed at
 * the month's end. Returns a CashFlowByMonthReportResult.
 */
public class CashFlowTotalByDateReportExecuter extends Executer {

	private String companyUnitId;

	private String fromMonthYear;

	private String toMonthYear;

	public CashFlowTotalByDateReportExecuter(String companyUnitId, String fromMonthYear, String toMonthYear,
			BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("FROM_MONTH_YEAR", fromMonthYear)).append(new NotEmptyStringChecker(
				"TO_MONTH_YEAR", toMonthYear));
		// A null or empty unit becomes "0", which every DAO call below receives as meaning the
		// whole company. Any other unit is trimmed.
		this.companyUnitId = BB2Util.isEmptyString(companyUnitId) ? "0" : companyUnitId.trim();
		this.fromMonthYear = fromMonthYear.trim();
		this.toMonthYear = toMonthYear.trim();
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			// The months come from the ledger between the dates that getMonthDate gives for the
			// first and the last month.
			List<String> months = new ArrayList<String>(dao.getYearMonths(dao.getMonthDate(fromMonthYear, false),
					dao.getMonthDate(toMonthYear, false)));
			// This fallback runs when the ledger returns no months. It steps from the first month
			// with getNextMonthYearMonth until the last month is reached, capped at 240 months. If
			// the last month never comes up, for example because it is earlier than the first, the
			// loop still stops with 240 entries.
			if (months.isEmpty()) {
				String month = fromMonthYear;
				for (int i = 0; i < 240; i++) {
					months.add(month);
					if (month.equals(toMonthYear)) {
						break;
					}
					month = dao.getNextMonthYearMonth(month);
				}
			}
			int n = months.size();
			CashFlowByMonthReportResult result = new CashFlowByMonthReportResult();
			result.setCompanyUnitId(companyUnitId);
			result.setFromMonthYear(fromMonthYear);
			result.setToMonthYear(toMonthYear);
			// The arrays below are indexed like this month list, so entry i of every array belongs
			// to months.get(i).
			result.setMonthYears(months.toArray(new String[n]));
			BigDecimal[] revenues = new BigDecimal[n];
			BigDecimal[] expenses = new BigDecimal[n];
			BigDecimal[] nets = new BigDecimal[n];
			BigDecimal[] cash = new BigDecimal[n];
			for (int i = 0; i < n; i++) {
				revenues[i] = dao.getCashFlowGLRAmountByMonth(companyUnitId, months.get(i));
				expenses[i] = dao.getCashFlowGLEAmountByMonth(companyUnitId, months.get(i));
				nets[i] = revenues[i].subtract(expenses[i]);
				// The cash total passes through GetAllGLByAccountNumberExecuter.zero, while
				// revenue and expense amounts are used exactly as the DAO returns them.
				cash[i] = GetAllGLByAccountNumberExecuter.zero(dao.getCashTotal(months.get(i), companyUnitId));
				// The totals are added onto the starting values that the result object already
				// holds.
				result.setTotalRevenue(result.getTotalRevenue().add(revenues[i]));
				result.setTotalExpense(result.getTotalExpense().add(expenses[i]));
			}
			// The net total is taken from the two totals. For example, revenue 500 less expenses
			// 300 gives 200, the same as the sum of the monthly nets.
			result.setTotalNetIncome(result.getTotalRevenue().subtract(result.getTotalExpense()));
			result.setRevenues(revenues);
			result.setExpenses(expenses);
			result.setNetIncomes(nets);
			result.setCashBalances(cash);
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "CASH_FLOW", BIZReason.FIND_DB_ERROR);
		}
	}
}
