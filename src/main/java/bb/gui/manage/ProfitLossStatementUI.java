/*
 * setVO rebuilds the statement table from top to bottom. Each section adds a heading, one row per
 * account and its total. The computed lines GrossProfit, OperatingExpense and NetProfit get only a
 * total row, and two ratio rows close the table. values builds every row in the column order set
 * by the constructor.
 */
package bb.gui.manage;

import bb.common.ProfitLossStatementItemResult;
import bb.common.ProfitLossStatementResult;

import java.util.List;

/**
 * The profit and loss statement: revenue, cost of sales and the expenses by kind, with the current
 * and prior period, their share of sales, the budget and the change, down to the net profit.
 */
public class ProfitLossStatementUI extends StatementUI {

	public ProfitLossStatementUI() {
		super(ManagementUtil.getString("AccountingInfoCenterPane.ProfitLossStatement"), new String[] {
				ManagementUtil.getString("CloseStatementUI.Account"), ManagementUtil.getString("CloseStatementUI.Description"),
				ManagementUtil.getString("ProfitLossStatementUI.CurrentPeriod"), ManagementUtil.getString("ProfitLossStatementUI.SalesPercent"),
				ManagementUtil.getString("ProfitLossStatementUI.PriorPeriod"), ManagementUtil.getString("ProfitLossStatementUI.Budget"),
				ManagementUtil.getString("CloseStatementUI.Change") });
	}

	public void setVO(ProfitLossStatementUIResult vo) {
		// The table is cleared before the null check, so an empty result leaves an empty table
		// rather than the previous statement.
		table.clear();
		if (vo == null || vo.getResult() == null) {
			return;
		}
		// The heading changes only when there is a statement to show.
		lbHeading.setText(vo.getHeading());
		ProfitLossStatementResult r = vo.getResult();
		// The order of these calls is the order of the statement; moving a call moves its block.
		addSection("SalesRevenue", r.getSalesRevenue(), r.getTotalSalesRevenue());
		addSection("CostOfSales", r.getCostOfSales(), r.getTotalCostOfSales());
		addTotal("GrossProfit", r.getGrossProfit());
		addSection("WageLabor", r.getWageLabor(), r.getTotalWageLabor());
		addSection("SalesMarketing", r.getSalesMarketing(), r.getTotalSalesMarketing());
		addSection("ResearchDevelopment", r.getResearchDevelopment(), r.getTotalResearchDevelopment());
		addSection("GeneralAdmin", r.getGeneralAdmin(), r.getTotalGeneralAdmin());
		addTotal("OperatingExpense", r.getTotalOperatingExpense());
		addSection("IncomeFromOperating", r.getIncomeFromOperating(), r.getTotalIncomeFromOperating());
		addSection("OtherIncome", r.getOtherIncome(), r.getTotalOtherIncome());
		addSection("Tax", r.getTax(), r.getTotalTax());
		addTotal("NetProfit", r.getNetProfit());
		// Ratio rows fill only the description and current period columns.
		table.addRow(new Object[] { "", ManagementUtil.getString("ProfitLossStatementUI.GrossMargin"), r.getGrossMargin() });
		table.addRow(new Object[] { "", ManagementUtil.getString("ProfitLossStatementUI.ReturnOnSales"), r.getReturnOnSales() });
	}

	private void addSection(String key, List items, ProfitLossStatementItemResult total) {
		table.addHeading(ManagementUtil.getString("ProfitLossStatementUI." + key));
		if (items != null) {
			// Items that are not ProfitLossStatementItemResult are skipped, so the cast below
			// cannot fail.
			for (Object o : items) {
				if (o instanceof ProfitLossStatementItemResult) {
					table.addRow(values(((ProfitLossStatementItemResult) o).getAccountNumber(), (ProfitLossStatementItemResult) o));
				}
			}
		}
		// Each section ends with its total, so the heading, its rows and its total stay together.
		addTotal(key, total);
	}

	private void addTotal(String key, ProfitLossStatementItemResult total) {
		if (total != null) {
			// The total row has no account number, and the item's description is replaced by the
			// Total label, for example TotalGrossProfit.
			Object[] row = values("", total);
			row[1] = ManagementUtil.getString("ProfitLossStatementUI.Total" + key);
			table.addTotalRow(row);
		}
	}

	/**
	 * Seven cells matching the seven columns: account, description, current period, sales percent,
	 * prior period, budget and change.
	 */
	private static Object[] values(String account, ProfitLossStatementItemResult item) {
		return new Object[] { account, item.getDescription(), item.getCurrentPeriod(), item.getSalesPercent(), item.getPriorPeriod(),
				item.getBudget(), item.getChangePercent() };
	}
}
