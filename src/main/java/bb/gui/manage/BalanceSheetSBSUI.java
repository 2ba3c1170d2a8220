/*
 * Fills an eight-column statement table from a side-by-side result. It builds two separate lists
 * of five-slot rows, one for assets and one for liabilities and equity, then joins them row by
 * row. Each side contributes heading, account and total rows. The fifth slot flags heading and
 * total rows, and a joined row is drawn as a total when either half is flagged.
 */
package bb.gui.manage;

import bb.common.BalanceSheetSideBySideItemResult;
import bb.common.BalanceSheetSideBySideResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The balance sheet side by side: the assets on the left, the liabilities and the owners' equity
 * on the right, each account with its balance and its share of the total.
 */
public class BalanceSheetSBSUI extends StatementUI {

	public BalanceSheetSBSUI() {
		super(ManagementUtil.getString("AccountingInfoCenterPane.BalanceSheet"), new String[] {
				ManagementUtil.getString("CloseStatementUI.Account"), ManagementUtil.getString("CloseStatementUI.Description"),
				ManagementUtil.getString("BalanceSheetSBSUI.Balance"), ManagementUtil.getString("BalanceSheetSBSUI.Percentage"),
				ManagementUtil.getString("CloseStatementUI.Account"), ManagementUtil.getString("CloseStatementUI.Description"),
				ManagementUtil.getString("BalanceSheetSBSUI.Balance"), ManagementUtil.getString("BalanceSheetSBSUI.Percentage") });
	}

	public void setVO(BalanceSheetSideBySideResult r) {
		// The table is cleared first, so a null result leaves an empty table while the heading
		// keeps its old text.
		table.clear();
		if (r == null) {
			return;
		}
		lbHeading.setText(ManagementUtil.getString("AccountingInfoCenterPane.BalanceSheet") + " " + (r.getMonthYear() == null ? "" : r.getMonthYear()));
		List<Object[]> left = new ArrayList<Object[]>();
		addSection(left, "CurrentAssets", r.getCurrentAssets(), r.getTotalCurrentAssets());
		addSection(left, "FixedAssets", r.getFixedAssets(), r.getTotalFixedAssets());
		addSection(left, "OtherAssets", r.getOtherAssets(), r.getTotalOtherAssets());
		addTotal(left, "TotalAssets", r.getTotalAssets());
		List<Object[]> right = new ArrayList<Object[]>();
		addSection(right, "CurrentLiabilities", r.getCurrentLiability(), r.getTotalCurrentLiability());
		addSection(right, "OtherLiabilities", r.getOtherLiability(), r.getTotalOtherLiability());
		addTotal(right, "TotalLiabilities", r.getTotalLiability());
		addSection(right, "Equity", r.getOwnersEquity(), r.getTotalOwnersEquity());
		addTotal(right, "RetainedEarning", r.getTotalReturainedEarnings());
		addTotal(right, "TotalLiabilitiesEquity", r.getTotalLiabilityEquity());
		// The longer side sets the row count and the shorter side is padded with empty five-slot
		// arrays. For example, 9 asset rows against 12 right-hand rows leave the last 3 rows blank
		// on the left.
		for (int i = 0; i < Math.max(left.size(), right.size()); i++) {
			Object[] l = i < left.size() ? left.get(i) : new Object[5];
			Object[] rt = i < right.size() ? right.get(i) : new Object[5];
			// Only the first four slots are shown; the fifth, flag slot only decides whether the
			// row is added as a total.
			Object[] row = { l[0], l[1], l[2], l[3], rt[0], rt[1], rt[2], rt[3] };
			if (Boolean.TRUE.equals(l[4]) || Boolean.TRUE.equals(rt[4])) {
				table.addTotalRow(row);
			} else {
				table.addRow(row);
			}
		}
	}

	/**
	 * Rows of account, description, balance, percentage and whether the row is a heading or total.
	 */
	private static void addSection(List<Object[]> rows, String key, List items, BalanceSheetSideBySideItemResult total) {
		// Every section starts with a flagged heading row even when it has no items, followed by
		// its account rows and, when the total is present, its total row.
		rows.add(new Object[] { ManagementUtil.getString("CloseStatementUI." + key), "", null, null, Boolean.TRUE });
		if (items != null) {
			for (Object o : items) {
				// Items of any other type are skipped without notice.
				if (o instanceof BalanceSheetSideBySideItemResult) {
					BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult) o;
					rows.add(new Object[] { item.getAccountNumber(), item.getAccountDescription(), item.getBalance(), item.getPercentage(),
							Boolean.FALSE });
				}
			}
		}
		addTotal(rows, "Total" + key, total);
	}

	/**
	 * A missing total adds no row at all, which is one reason the two sides can differ in length.
	 */
	private static void addTotal(List<Object[]> rows, String key, BalanceSheetSideBySideItemResult total) {
		if (total != null) {
			rows.add(new Object[] { "", ManagementUtil.getString("BalanceSheetSBSUI." + key), total.getBalance(), total.getPercentage(),
					Boolean.TRUE });
		}
	}
}
