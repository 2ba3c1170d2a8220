/*
 * A month closing should leave an account's closed balance in every report that reads it. A petty
 * cash account 1010 and a fiscal year of the current calendar year are set up, and a 250.00
 * payable that debits 1010 is posted. The current month is then closed, and the current balance,
 * the side by side balance sheet, a balance sheet category, the next month's ledger start and the
 * closing statement are each expected to show 250.00. Writes go through AccountingAccessBean
 * inside AccTestSupport.call, and the finally block deletes the fiscal year.
 */
package bb.biz.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import bb.access.bean.AccountingAccessBean;
import bb.biz.acc.executer.AddPayableWithoutReceiverExecuter;
import bb.common.AccountsChartCategoryListResult;
import bb.common.AccountsChartCategoryVO;
import bb.common.AccountsChartVO;
import bb.common.AddPayableWithoutReceiverAgent;
import bb.common.BB2Util;
import bb.common.BalanceSheetSideBySideItemResult;
import bb.common.ClosingStatementItemResult;
import bb.common.FiscalYearSettingsVO;
import bb.common.GLByDateTotalResult;
import bb.common.GlMonthVO;
import bb.common.YearMonthManager;
import bb.common2.BB2Account;

/**
 * Month-closed balances, through the bean the client's manager reaches: a month closing fills them
 * for the current balance, the side by side balance sheet, a category the account is put in
 * from the chart of accounts and the starting balance of the ledger from the next month; the
 * closing statement closes the month it shows.
 */
public class MonthClosingTest {

	@Test
	public void aMonthClosingFillsTheBalancesTheStatementsRead() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final AccountingAccessBean bean = new AccountingAccessBean(account);
		// The fiscal year is built before the try block so that the finally block can delete it.
		final FiscalYearSettingsVO fy = thisYear();
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AccountsChartVO cash = new AccountsChartVO();
				cash.setAccountNumber("1010");
				cash.setAccountType("AC");
				cash.setDebitOrCredit("D");
				cash.setDescription("Petty cash");
				bean.addAccountsChart(cash);
				return bean.addFiscalYearSettings(fy);
			}
		});
		// The try block opens only once the fiscal year has been added, so the deletion in finally
		// runs whether the assertions pass or fail.
		try {
			// debits 1010 and credits the payable account
			AccTestSupport.call(new AccTestSupport.Call() {
				public Object run() throws Exception {
					AddPayableWithoutReceiverAgent agent = new AddPayableWithoutReceiverAgent();
					agent.setVendorId("V1");
					agent.setVendorInvoice("CLOSE-1");
					agent.setVendorAmount(new BigDecimal("250.00"));
					agent.setDebitAccount("1010");
					agent.setDescription("Petty cash");
					return new AddPayableWithoutReceiverExecuter(agent, account).execute();
				}
			});
			// The same year-month key for today is used for the closing, the current balance, the
			// category report and the later reversal.
			final String month = YearMonthManager.getYearMonth(new Date());
			AccTestSupport.call(new AccTestSupport.Call() {
				public Object run() throws Exception {
					bean.closingEntryMonthly(month);
					// the chart of accounts' Edit puts the account in a balance sheet category
					AccountsChartCategoryVO category = new AccountsChartCategoryVO();
					category.setCategoryName("Cash on hand");
					category.setReportType("BS");
					category = bean.addAccountsChartCategoryForBalanceSheet(category);
					AccountsChartVO cash = bean.getAccountsChartByPk("1010");
					cash.setCategoryId(category.getId());
					return bean.updateAccountsChart(cash);
				}
			});
			BigDecimal amount = new BigDecimal("250.00");
			// 250.00 is expected in the debit ending balance because the payable debits 1010.
			assertAmount(amount, bean.getCurrentBalanceResult("0", "1010", month).getDebitEndingBalance());
			BalanceSheetSideBySideItemResult sbs = (BalanceSheetSideBySideItemResult) row(bean.findBalanceSheetSBS("")
					.getCurrentAssets(), "1010");
			assertAmount(amount, sbs.getBalance());
			Collection<AccountsChartCategoryListResult> categories = bean.findBalanceSheetOfCategory(month);
			// Only the category added above is expected to carry amounts for the month.
			assertEquals(1, categories.size());
			assertEquals("Cash on hand", categories.iterator().next().getCategoryName());
			assertAmount(amount, categories.iterator().next().getAmount());

			// Search General Ledger from the first of the next month starts at the closed balance
			Calendar c = Calendar.getInstance();
			// Adding a month and then setting day 1 turns 15 May into 1 June, and Calendar rolls
			// December into January of the next year.
			c.add(Calendar.MONTH, 1);
			c.set(Calendar.DAY_OF_MONTH, 1);
			final Date from = BB2Util.getDateWithMinTime(c.getTime());
			GLByDateTotalResult total = (GLByDateTotalResult) AccTestSupport.call(new AccTestSupport.Call() {
				public Object run() throws Exception {
					// The range is the single day "from", so both the starting and the ending
					// balance should equal the 250.00 closed before it.
					return bean.getGeneralLedgerTotalByDate("0", "1010", from, from, null, null, null, null);
				}
			});
			assertAmount(amount, total.getStartingBalanceDebit());
			assertAmount(amount, total.getEndingBalanceDebit());

			// the closing taken back, the closing statement closes its month again
			AccTestSupport.call(new AccTestSupport.Call() {
				public Object run() throws Exception {
					// The month's closing is taken back first, so the 250.00 read from the closing
					// statement comes from closeGeneralLedger.
					bean.autiClosingEntryMonthly(month);
					return bean.closeGeneralLedger();
				}
			});
			ClosingStatementItemResult item = (ClosingStatementItemResult) row(bean.findClosingStatement("", "0")
					.getCurrentAssets(), "1010");
			assertAmount(amount, item.getBalance());
		} finally {
			AccTestSupport.call(new AccTestSupport.Call() {
				public Object run() throws Exception {
					bean.deleteFiscalYearSetting(fy, true);
					return null;
				}
			});
		}
	}

	/** This calendar year, in months, as AddFiscalYearUI.initTable builds them. */
	private static FiscalYearSettingsVO thisYear() {
		// clear() zeroes the time fields before the year and month are set, so the start is 1
		// January at 00:00:00.000.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		c.clear();
		c.set(year, Calendar.JANUARY, 1);
		FiscalYearSettingsVO vo = new FiscalYearSettingsVO();
		vo.setFy("FY" + year);
		vo.setStartDate(c.getTime());
		vo.setEndDate(BB2Util.getDateWithMaxTime(BB2Util.getYearLastDate(c.getTime())));
		vo.setUseAccountPeriod(true);
		// A LinkedHashSet keeps the twelve periods in the order they are built.
		Set<GlMonthVO> periods = new LinkedHashSet<GlMonthVO>();
		Date start = vo.getStartDate();
		// Each period ends at its month's last date with maximum time, except the twelfth, which
		// takes the year end; the next period starts one day later. For example, January runs from
		// 1 January to 31 January and February starts on 1 February. Each period's month-year key
		// is taken from its end date.
		for (int i = 1; i <= 12; i++) {
			GlMonthVO period = new GlMonthVO();
			Date end = i == 12 ? vo.getEndDate() : BB2Util.getMonthLastDateMaxTime(start);
			period.setStartMonth(start);
			period.setEndMonth(end);
			period.setMonthYear(YearMonthManager.getYearMonth(end));
			period.setStatus("OPEN");
			periods.add(period);
			start = BB2Util.getDateAfter(end, 1, Calendar.DAY_OF_YEAR);
		}
		vo.setAcctPeriod(periods);
		return vo;
	}

	private static Object row(List rows, String accountNumber) throws Exception {
		for (Object row : rows) {
			// The method is looked up by reflection so that the same helper serves both
			// BalanceSheetSideBySideItemResult and ClosingStatementItemResult rows.
			if (accountNumber.equals(row.getClass().getMethod("getAccountNumber").invoke(row))) {
				return row;
			}
		}
		// fail throws AssertionError, so null is never actually returned.
		fail("no row of " + accountNumber);
		return null;
	}

	private static void assertAmount(BigDecimal expected, BigDecimal actual) {
		// The message shows both amounts, and compareTo ignores scale, so 250 and 250.00 are
		// treated as equal.
		assertEquals(expected + " / " + actual, 0, expected.compareTo(actual));
	}
}
