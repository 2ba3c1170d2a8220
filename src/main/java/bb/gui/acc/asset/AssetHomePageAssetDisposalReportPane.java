/*
 * Lists fixed assets disposed of within a date range, filtered by asset number, type, department
 * and location. The constructor's six fields are read back by index in the result list: text(0) to
 * text(3) for the text filters, and date(4) and date(5) for the range. Paging is left to the
 * server: each page and the total count are separate server calls given the same filters, so
 * nothing is cached on the client.
 */
package bb.gui.acc.asset;

import bb.common.AssetAddOrDisposalsReport;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.conf.ConfigurationItem;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AssetBrowserPickPane;
import bb.gui.swing.JDateFromFirstDayPicker;
import bb.gui.swing.JDateToTodayPicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The fixed assets disposed of between two dates, for the asset number, type, department and location
 * given.
 */
public class AssetHomePageAssetDisposalReportPane extends HomePageMultiRowSearchPane {

	/**
	 * The order here fixes the indices used below: 0 asset number, 1 type, 2 department, 3
	 * location, 4 from date, 5 to date.
	 */
	public AssetHomePageAssetDisposalReportPane() {
		super(new String[] { AccountingUtil.getString("AssetHomePageAssetDisposalReportPane.AssetNumber"),
				AccountingUtil.getString("AssetHomePageAssetDisposalReportPane.AssetType"),
				AccountingUtil.getString("AssetHomePageAssetDisposalReportPane.DepartmentID"),
				AccountingUtil.getString("AssetHomePageAssetDisposalReportPane.Location"),
				AccountingUtil.getString("AssetHomePageAssetDisposalReportPane.FromDate"),
				AccountingUtil.getString("AssetHomePageAssetDisposalReportPane.ToDate") }, new JComponent[] { new AssetBrowserPickPane(),
				new JTextField(), new JTextField(), new JTextField(), new JDateFromFirstDayPicker(), new JDateToTodayPicker() },
				AccountingUtil.getString("AssetHomePageAssetDisposalReportPane.AssetDisposalReport"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			{
				getPagingPane().setVisible(true);
			}

			// Null stays null; any other value is passed as its toString form.
			private String text(int index) {
				Object value = getValue(index);
				return value == null ? null : value.toString();
			}

			// Only a Date is passed on; a missing or non-Date value becomes null, so an unset
			// picker sends null instead of failing on a cast.
			private Date date(int index) {
				Object value = getValue(index);
				return value instanceof Date ? (Date) value : null;
			}

			protected Class getVOClass() {
				return AssetAddOrDisposalsReport.class;
			}

			// Entries are in the table's column order, and each one names the report getter read
			// for the cell and the renderer class that draws it.
			protected ConfigurationItem[] getTableConfigurationItems() {
				List<ConfigurationItem> items = new ArrayList<ConfigurationItem>();
				items.add(AssetHomePageDepreciationPane.item("AssetAddOrDisposalsReport.AssetNumber", "getAssetNumber",
						"bb.gui.swing.renderer.AssetRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetAddOrDisposalsReport.Description", "getDescription",
						"bb.gui.swing.CenteredRenderer", true));
				items.add(AssetHomePageDepreciationPane.item("AssetAddOrDisposalsReport.AssetType", "getAssetType",
						"bb.gui.swing.CenteredRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetAddOrDisposalsReport.DepartmentID", "getDepartmentID",
						"bb.gui.swing.CenteredRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetAddOrDisposalsReport.Location", "getLocation",
						"bb.gui.swing.CenteredRenderer", false));
				// The date column reads getDate from each report row, and its label key comes from
				// this pane's resource names rather than the report's.
				items.add(AssetHomePageDepreciationPane.item("AssetHomePageAssetDisposalReportPane.Date", "getDate", "bb.gui.swing.DateRenderer",
						false));
				items.add(AssetHomePageDepreciationPane.item("AssetAddOrDisposalsReport.AcquisitionCost", "getAcquisitionCost",
						"bb.gui.swing.NumberwithTwoRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetAddOrDisposalsReport.DepreciatedAccm", "getDepreciatedAccm",
						"bb.gui.swing.NumberwithTwoRenderer", false));
				return items.toArray(new ConfigurationItem[items.size()]);
			}

			// firstIndex and maxLength go straight to the server, which returns only the requested
			// page.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAssetDisposals(text(0), text(1), text(2), text(3), date(4), date(5),
						firstIndex, maxLength);
			}

			// Must pass the same six filters as queryFromServer, otherwise the page count and the
			// pages disagree.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAssetDisposalsCount(text(0), text(1), text(2), text(3), date(4), date(5));
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("AssetHomePageAssetDisposalReportPane.AssetDisposalReport");
			}
		};
		ui.setTitle(AccountingUtil.getString("AssetHomePageAssetDisposalReportPane.AssetDisposalReport"));
		return ui;
	}
}
