/*
 * Lists, page by page, the depreciation history of fixed assets filtered by fiscal year, asset
 * number, type, department, location, expense account and status. The constructor lays out the
 * seven filter fields in the same order that the result list reads them back by index through
 * text(n). The list built by getSearchResultUI fetches the whole report in one server call in
 * load() and caches it in rows. queryFromServer then cuts pages from that cache and reloads only
 * for the first page, while getTotalCount reloads every time it is asked.
 */
package bb.gui.acc.asset;

import bb.common.AssetDepreciateDetailReport;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.conf.ConfigurationItem;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.AssetBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The depreciation history of the fixed assets matching the filters: for each asset, its cost,
 * what was depreciated in the fiscal year given and what was depreciated up to its end.
 */
public class AssetHomePageAssetDepreciationHistorySearchPane extends HomePageMultiRowSearchPane {

	public AssetHomePageAssetDepreciationHistorySearchPane() {
		// Labels and components are parallel arrays: the nth label names the nth field, and n is
		// the index that text(n) reads later, so the two arrays and every text(n) call must be
		// reordered together.
		super(new String[] { AccountingUtil.getString("AssetHomePageAssetDepreciationHistorySearchPane.FiscalYear"),
				AccountingUtil.getString("AssetHomePageAssetDepreciationHistorySearchPane.AssetNumber"),
				AccountingUtil.getString("AssetHomePageAssetDepreciationHistorySearchPane.AssetType"),
				AccountingUtil.getString("AssetHomePageAssetDepreciationHistorySearchPane.DepartmentID"),
				AccountingUtil.getString("AssetHomePageAssetDepreciationHistorySearchPane.Location"),
				AccountingUtil.getString("AssetHomePageAssetDepreciationHistorySearchPane.AmortizationExpenseAccount"),
				GeneralUtil.getString("General.StatusColon") }, new JComponent[] { new JTextField(), new AssetBrowserPickPane(),
				new JTextField(), new JTextField(), new JTextField(), new AccountPickPane(),
				new GeneralStatusComboBox(new String[] { "", "OPEN", "SCRAPPED", "CLOSED" }) },
				AccountingUtil.getString("AssetHomePageAssetDepreciationHistorySearchPane.DepreciationHistory"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Filter values are read through getValue each time a query or title is computed, not
		// captured when the list is built.
		AbstractListUI ui = new AbstractListUI() {

			/**
			 * The server gives the whole report at once; the pages are cut from it.
			 */
			private List rows;

			{
				getPagingPane().setVisible(true);
			}

			// A null filter stays null, so the server receives null for an unset field; any other
			// value is passed as its toString form.
			private String text(int index) {
				Object value = getValue(index);
				return value == null ? null : value.toString();
			}

			// Fetches the full report for the current filters and replaces the cache; a null
			// answer becomes an empty list, so callers never see null and an empty search has size
			// zero.
			private List load() throws ServerActionException {
				Collection data = AccountingServerActionManager.getInstance().findAssetDepreciateDetails(text(0), text(1), text(2), text(3),
						text(4), text(5), text(6));
				// The copy keeps the cache separate from the collection the server call returned.
				rows = data == null ? new ArrayList() : new ArrayList(data);
				return rows;
			}

			protected Class getVOClass() {
				return AssetDepreciateDetailReport.class;
			}

			protected ConfigurationItem[] getTableConfigurationItems() {
				List<ConfigurationItem> items = new ArrayList<ConfigurationItem>();
				items.add(AssetHomePageDepreciationPane.item("AssetDepreciateDetailReport.AssetNumber", "getAssetNumber",
						"bb.gui.swing.renderer.AssetRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetDepreciateDetailReport.Description", "getDescription",
						"bb.gui.swing.CenteredRenderer", true));
				items.add(AssetHomePageDepreciationPane.item("AssetDepreciateDetailReport.AssetType", "getAssetType",
						"bb.gui.swing.CenteredRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetDepreciateDetailReport.DepartmentID", "getDepartmentID",
						"bb.gui.swing.CenteredRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetDepreciateDetailReport.Location", "getLocation",
						"bb.gui.swing.CenteredRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetDepreciateDetailReport.AccountCode", "getAccountCode",
						"bb.gui.swing.CenteredRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetDepreciateDetailReport.AcquisitionCost", "getAcquisitionCost",
						"bb.gui.swing.NumberwithTwoRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetDepreciateDetailReport.YearDepreciation", "getYearDepreciation",
						"bb.gui.swing.NumberwithTwoRenderer", false));
				items.add(AssetHomePageDepreciationPane.item("AssetDepreciateDetailReport.DepreciatedAccm", "getDepreciatedAccm",
						"bb.gui.swing.NumberwithTwoRenderer", false));
				return items.toArray(new ConfigurationItem[items.size()]);
			}

			// The first page (firstIndex 0) or a missing cache triggers a reload, so a new search
			// sees fresh data; later pages reuse the cache.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				List all = firstIndex == 0 || rows == null ? load() : rows;
				// Indices are clamped: with 25 rows, firstIndex 20 and maxLength 10 give from 20
				// and to min(25, 30) = 25, five rows; firstIndex 30 clamps from to 25 and returns
				// an empty page; a negative maxLength returns every row from firstIndex on.
				int from = Math.max(0, Math.min(firstIndex, all.size()));
				int to = maxLength < 0 ? all.size() : Math.min(all.size(), from + maxLength);
				// The sublist is copied so the page handed out is not a view backed by the cache.
				return new ArrayList(all.subList(from, to));
			}

			// Counts by reloading the report, which also refreshes the cache that later pages are
			// cut from.
			public int getTotalCount() throws ServerActionException {
				return load().size();
			}

			// Appends the fiscal year filter to the title, or nothing when it is unset.
			public String getHeaderTitle() {
				return AccountingUtil.getString("AssetHomePageAssetDepreciationHistorySearchPane.DepreciationHistory") + " "
						+ (text(0) == null ? "" : text(0));
			}
		};
		ui.setTitle(AccountingUtil.getString("AssetHomePageAssetDepreciationHistorySearchPane.DepreciationHistory"));
		return ui;
	}
}
