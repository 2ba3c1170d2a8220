/*
 * Shows only the income part of a closing statement in a six-column statement table. It uses the
 * same row builders as CloseStatementUI, so both windows lay out revenue, costs, expenses and
 * profit lines in the same order and format.
 */
package bb.gui.manage;

import bb.common.ClosingStatementResult;

/**
 * The income statement of the month: revenue, costs and expenses for the month and the year to
 * date, against the month before, down to the net profit.
 */
public class IncomeStatementUI extends StatementUI {

	public IncomeStatementUI() {
		super(ManagementUtil.getString("AccountingInfoCenterPane.IncomeStatement"), new String[] {
				ManagementUtil.getString("CloseStatementUI.Account"), ManagementUtil.getString("CloseStatementUI.Description"),
				ManagementUtil.getString("CloseStatementUI.MonthToDate"), ManagementUtil.getString("CloseStatementUI.YearToDate"),
				ManagementUtil.getString("CloseStatementUI.PreviousMonth"), ManagementUtil.getString("CloseStatementUI.Change") });
	}

	public void setVO(ClosingStatementResult r) {
		// The table is cleared before the null check, so a null result gives an empty table that
		// keeps the old heading.
		table.clear();
		if (r == null) {
			return;
		}
		// The heading comes from a throwaway ClosingStatementUIResult, so both windows word the
		// month and the previous month the same way.
		lbHeading.setText(new ClosingStatementUIResult(r).getHeading());
		// The order of these calls is the order of the rows: each section is followed by the
		// running total it feeds, ending at net profit.
		CloseStatementUI.addIncomeSection(table, "Revenue", r.getRevenueItems(), r.getRevenueTotal());
		CloseStatementUI.addTotal(table, "GrossRevenue", r.getGrossRevenue());
		CloseStatementUI.addIncomeSection(table, "CostOfGoodsSold", r.getCostOfGoodsSoldItems(), r.getCostOfGoodsSold());
		CloseStatementUI.addIncomeSection(table, "CostOfLabor", r.getCostOfLaborItems(), r.getCostOfLabor());
		CloseStatementUI.addTotal(table, "GrossNetProfit", r.getGrossNetProfit());
		CloseStatementUI.addIncomeSection(table, "OperatingExpenses", r.getOperatingExpenseItems(), r.getOperatingExpenses());
		CloseStatementUI.addTotal(table, "NetProfitBeforeOtherIncome", r.getNetProfitBeforeOtherIncome());
		CloseStatementUI.addTotal(table, "OtherIncome", r.getOtherIncome());
		CloseStatementUI.addIncomeSection(table, "OtherExpenses", r.getOtherExpenseItemsItems(), r.getOtherExpenses());
		CloseStatementUI.addTotal(table, "NetProfitBeforeWriteOffs", r.getNetProfitBeforeWriteOffs());
		CloseStatementUI.addIncomeSection(table, "WriteOffExpenses", r.getWriteOffExpenseItems(), r.getWriteOffExpenses());
		CloseStatementUI.addTotal(table, "NetProfitBeforeIncomeTax", r.getNetProfiteBeforeIncomeTax());
		CloseStatementUI.addIncomeSection(table, "IncomeTax", r.getIncomeTaxItems(), r.getIncomeTax());
		CloseStatementUI.addTotal(table, "NetProfit", r.getNetProfit());
	}
}
