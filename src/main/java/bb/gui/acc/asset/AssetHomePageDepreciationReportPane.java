/*
 * Lists the depreciations already booked for a month, filtered by asset number, department,
 * location, using status, asset type, expense account and transaction number. It reuses the
 * columns of AssetHomePageDepreciationPane. Pages and the count are both server calls given the
 * same eight filters in the same argument order.
 */
package bb.gui.acc.asset;

import bb.common.AssetDepreciateVO;
import bb.common.YearMonthManager;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.conf.ConfigurationItem;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.AssetBrowserPickPane;
import bb.gui.swing.MonthSpinner;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The depreciations booked for a month, for the assets matching the filters.
 */
public class AssetHomePageDepreciationReportPane extends HomePageMultiRowSearchPane {

	/**
	 * Indices follow this order: 0 month, 1 asset number, 2 department, 3 location, 4 using
	 * status, 5 asset type, 6 expense account, 7 transaction number. The depreciation pane uses a
	 * different order.
	 */
	public AssetHomePageDepreciationReportPane() {
		super(new String[] { AccountingUtil.getString("AssetHomePageDepreciationReportPane.Month"),
				AccountingUtil.getString("AssetHomePageDepreciationReportPane.AssetNumber"),
				AccountingUtil.getString("AssetHomePageDepreciationReportPane.DepartmentID"),
				AccountingUtil.getString("AssetHomePageDepreciationReportPane.Location"),
				AccountingUtil.getString("AssetHomePageDepreciationReportPane.UsingStatus"),
				AccountingUtil.getString("AssetHomePageDepreciationReportPane.AssetType"),
				AccountingUtil.getString("AssetHomePageDepreciationReportPane.AmortizationExpenseAccount"),
				AccountingUtil.getString("AssetHomePageDepreciationReportPane.TransactionNumber") }, new JComponent[] { new MonthSpinner(),
				new AssetBrowserPickPane(), new JTextField(), new JTextField(), new DepreciationUsingTypeComboBox(), new JTextField(),
				new AccountPickPane(), new JTextField() }, AccountingUtil.getString("AssetHomePageDepreciationReportPane.DepreciationReport"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			{
				getPagingPane().setVisible(true);
			}

			// Unlike the depreciation pane, an unset month gives null instead of today's month.
			private String getMonthYear() {
				Object date = getValue(0);
				return date instanceof Date ? YearMonthManager.getYearMonth((Date) date) : null;
			}

			private String text(int index) {
				Object value = getValue(index);
				return value == null ? null : value.toString();
			}

			protected Class getVOClass() {
				return AssetDepreciateVO.class;
			}

			protected ConfigurationItem[] getTableConfigurationItems() {
				return AssetHomePageDepreciationPane.depreciateItems();
			}

			// The asset number comes before the month in this call; the other filters follow in
			// index order.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAssetDepreciates(text(1), getMonthYear(), text(2), text(3), text(4),
						text(5), text(6), text(7), firstIndex, maxLength);
			}

			// Takes the same arguments as queryFromServer so the count matches the pages.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAssetDepreciatesCount(text(1), getMonthYear(), text(2), text(3), text(4),
						text(5), text(6), text(7));
			}

			// When no month is set, null is what goes into the title.
			public String getHeaderTitle() {
				return AccountingUtil.getString("AssetHomePageDepreciationReportPane.DepreciationOf", getMonthYear());
			}
		};
		ui.setTitle(AccountingUtil.getString("AssetHomePageDepreciationReportPane.DepreciationReport"));
		return ui;
	}
}
