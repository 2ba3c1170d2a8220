/*
 * Fills a statement table with a closing statement in two parts, each opened by a heading. The
 * balance sheet's account rows carry only a balance, in the first amount column. The income
 * statement's rows carry month-to-date and year-to-date amounts, and its totals add the previous
 * month and the change. The static helpers addIncomeSection and addTotal take the table as a
 * parameter, so IncomeStatementUI reuses them for the same income rows.
 */
package bb.gui.manage;

import bb.common.ClosingStatementItemResult;
import bb.common.ClosingStatementResult;
import bb.common.ClosingStatementTotalResult;

import java.util.List;

/**
 * The closing statement of a month: the balance sheet (assets, liabilities and equity with their
 * accounts' balances) and the income statement (revenue, costs and expenses for the month and the
 * year to date, against the month before).
 */
public class CloseStatementUI extends StatementUI {

	public CloseStatementUI() {
		super(ManagementUtil.getString("AccountingInfoCenterPane.ClosingStatement"), new String[] {
				ManagementUtil.getString("CloseStatementUI.Account"), ManagementUtil.getString("CloseStatementUI.Description"),
				ManagementUtil.getString("CloseStatementUI.MonthToDate"), ManagementUtil.getString("CloseStatementUI.YearToDate"),
				ManagementUtil.getString("CloseStatementUI.PreviousMonth"), ManagementUtil.getString("CloseStatementUI.Change") });
	}

	public void setVO(ClosingStatementUIResult vo) {
		// Clearing comes first, so a missing statement leaves an empty table while the heading
		// keeps its earlier text.
		table.clear();
		if (vo == null || vo.getResult() == null) {
			return;
		}
		lbHeading.setText(vo.getHeading());
		ClosingStatementResult r = vo.getResult();
		table.addHeading(ManagementUtil.getString("CloseStatementUI.BalanceSheet"));
		addBalances("CurrentAssets", r.getCurrentAssets(), r.getTotalCurrentAssets());
		addBalances("FixedAssets", r.getFixedAssets(), r.getTotalFixedAssets());
		addBalances("LessDepreciation", r.getLessDepreciation(), r.getTotalDepreciation());
		addBalances("OtherAssets", r.getOtherAssets(), r.getTotalOtherAssets());
		// Balance-sheet rows hold three values, so the amount lands in the month-to-date column.
		table.addTotalRow(new Object[] { "", ManagementUtil.getString("CloseStatementUI.TotalAssets"), r.getTotalAssets() });
		addBalances("CurrentLiabilities", r.getCurrentLiabilities(), r.getTotalCurrentLiabilities());
		addBalances("LongTermLiabilities", r.getLongTermLiabilities(), r.getTotalLongTermLiabilities());
		addBalances("OtherLiabilities", r.getOtherLiabilities(), r.getTotalOtherLiabilities());
		addBalances("Equity", r.getEquity(), r.getTotalEquity());
		// Retained earnings is a plain row with no heading and no account number.
		table.addRow(new Object[] { "", ManagementUtil.getString("CloseStatementUI.RetainedEarning"), r.getRetainedEqrning() });
		table.addTotalRow(new Object[] { "", ManagementUtil.getString("CloseStatementUI.TotalLiabilitiesEquity"), r.getTotalLiabilityesEquity() });

		table.addHeading(ManagementUtil.getString("CloseStatementUI.IncomeStatement"));
		addIncomeSection(table, "Revenue", r.getRevenueItems(), r.getRevenueTotal());
		// Running totals such as gross revenue are added as total rows without a heading, and a
		// null total adds nothing.
		addTotal(table, "GrossRevenue", r.getGrossRevenue());
		addIncomeSection(table, "CostOfGoodsSold", r.getCostOfGoodsSoldItems(), r.getCostOfGoodsSold());
		addIncomeSection(table, "CostOfLabor", r.getCostOfLaborItems(), r.getCostOfLabor());
		addTotal(table, "GrossNetProfit", r.getGrossNetProfit());
		addIncomeSection(table, "OperatingExpenses", r.getOperatingExpenseItems(), r.getOperatingExpenses());
		addTotal(table, "NetProfitBeforeOtherIncome", r.getNetProfitBeforeOtherIncome());
		addTotal(table, "OtherIncome", r.getOtherIncome());
		addIncomeSection(table, "OtherExpenses", r.getOtherExpenseItemsItems(), r.getOtherExpenses());
		addTotal(table, "NetProfitBeforeWriteOffs", r.getNetProfitBeforeWriteOffs());
		addIncomeSection(table, "WriteOffExpenses", r.getWriteOffExpenseItems(), r.getWriteOffExpenses());
		addTotal(table, "NetProfitBeforeIncomeTax", r.getNetProfiteBeforeIncomeTax());
		addIncomeSection(table, "IncomeTax", r.getIncomeTaxItems(), r.getIncomeTax());
		addTotal(table, "NetProfit", r.getNetProfit());
	}

	private void addBalances(String key, List items, Object total) {
		table.addHeading(ManagementUtil.getString("CloseStatementUI." + key));
		if (items != null) {
			for (Object o : items) {
				if (o instanceof ClosingStatementItemResult) {
					ClosingStatementItemResult item = (ClosingStatementItemResult) o;
					table.addRow(new Object[] { item.getAccountNumber(), item.getAccountDescription(), item.getBalance() });
				}
			}
		}
		// Unlike the income sections, a balance section always gets its total row, labelled with
		// the word Total and the section name, even when the total is null.
		table.addTotalRow(new Object[] { "", ManagementUtil.getString("CloseStatementUI.Total") + " "
				+ ManagementUtil.getString("CloseStatementUI." + key), total });
	}

	/**
	 * The income accounts of a section (month and year to date) and its total.
	 */
	static void addIncomeSection(StatementTable table, String key, List items, ClosingStatementTotalResult total) {
		// The section total row is skipped when the total is null, because addTotal returns early.
		table.addHeading(ManagementUtil.getString("CloseStatementUI." + key));
		if (items != null) {
			for (Object o : items) {
				// Items of any other type are skipped.
				if (o instanceof ClosingStatementItemResult) {
					ClosingStatementItemResult item = (ClosingStatementItemResult) o;
					table.addRow(new Object[] { item.getAccountNumber(), item.getAccountDescription(), item.getMonthToDate(),
							item.getYearToDate() });
				}
			}
		}
		addTotal(table, key, total);
	}

	static void addTotal(StatementTable table, String key, ClosingStatementTotalResult total) {
		if (total == null) {
			return;
		}
		// The change percent is turned into a Double, so a value of 12.5 reaches the table as
		// Double 12.5, while null stays null.
		table.addTotalRow(new Object[] { "", ManagementUtil.getString("CloseStatementUI." + key), total.getMonthToDate(),
				total.getYearToDate(), total.getPreviousMonthTotal(),
				total.getChangePercent() == null ? null : Double.valueOf(total.getChangePercent().doubleValue()) });
	}
}
