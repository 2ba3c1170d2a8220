/*
 * Proposes and books the monthly depreciation of fixed assets. The constructor's eight filters are
 * read by index: month (0), asset number, type, location, department, expense account, using
 * status and the show-all box (7). Each page is fetched from the server with initAssetDepreciate
 * and kept in shown. The Post link books, in a single server call, only the rows of that page
 * whose transaction number is empty, then refreshes the list. depreciateItems and item are shared
 * with the depreciation report pane, so column changes here affect both lists.
 */
package bb.gui.acc.asset;

import bb.common.AssetDepreciateVO;
import bb.common.BB2Util;
import bb.common.YearMonthManager;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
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

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Depreciates the fixed assets for a month: lists the month's depreciation proposed for the
 * assets matching the filters (those not yet depreciated in the month, or all of them) and books
 * the depreciation of the rows shown (one ledger transaction).
 */
public class AssetHomePageDepreciationPane extends HomePageMultiRowSearchPane {

	/**
	 * Location comes before department in this order, so the server calls below pass location as
	 * text(3) and department as text(4).
	 */
	public AssetHomePageDepreciationPane() {
		super(new String[] { AccountingUtil.getString("AssetHomePageDepreciationPane.Month"),
				AccountingUtil.getString("AssetHomePageDepreciationPane.AssetNumber"),
				AccountingUtil.getString("AssetHomePageDepreciationPane.AssetType"),
				AccountingUtil.getString("AssetHomePageDepreciationPane.Location"),
				AccountingUtil.getString("AssetHomePageDepreciationPane.DepartmentID"),
				AccountingUtil.getString("AssetHomePageDepreciationPane.AmortizationExpenseAccount"),
				AccountingUtil.getString("AssetHomePageDepreciationPane.UsingStatus"),
				AccountingUtil.getString("AssetHomePageDepreciationPane.ShowAll") }, new JComponent[] { new MonthSpinner(),
				new AssetBrowserPickPane(), new JTextField(), new JTextField(), new JTextField(), new AccountPickPane(),
				new DepreciationUsingTypeComboBox(), new JCheckBox() }, AccountingUtil.getString("AssetHomePageDepreciationPane.Depreciate"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {

			// Holds the rows of the last page fetched, and post() works on this list, so only the
			// current page can be posted; a list of 30 proposals shown 20 at a time needs one post
			// per page. It starts empty, so posting before any query reports nothing to post.
			private List<AssetDepreciateVO> shown = new ArrayList<AssetDepreciateVO>();

			{
				getPagingPane().setVisible(true);
				// Adds the Post link to the list; clicking it runs post() on the page currently
				// held in shown.
				addLinkButton(AccountingUtil.getString("AssetHomePageDepreciationPane.PostDepreciation"), new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						post();
					}
				});
			}

			// Formats the month filter through YearMonthManager; when no Date is set it uses
			// today's date, so the proposal, the count, the title and the posting always name a
			// month.
			private String getMonthYear() {
				Object date = getValue(0);
				return YearMonthManager.getYearMonth(date instanceof Date ? (Date) date : new Date());
			}

			private String text(int index) {
				Object value = getValue(index);
				return value == null ? null : value.toString();
			}

			// Only Boolean.TRUE counts as checked; null or any other value gives false.
			private boolean isShowAll() {
				return Boolean.TRUE.equals(getValue(7));
			}

			protected Class getVOClass() {
				return AssetDepreciateVO.class;
			}

			protected ConfigurationItem[] getTableConfigurationItems() {
				return depreciateItems();
			}

			// Each call replaces shown with this page; a null answer leaves shown empty while null
			// itself is returned to the list.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				Collection<AssetDepreciateVO> data = AccountingServerActionManager.getInstance().initAssetDepreciate(getMonthYear(), text(1),
						text(2), text(3), text(4), text(5), text(6), isShowAll(), firstIndex, maxLength);
				shown = data == null ? new ArrayList<AssetDepreciateVO>() : new ArrayList<AssetDepreciateVO>(data);
				return data;
			}

			// Uses the same filters and show-all flag as queryFromServer so the count matches the
			// pages.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().initAssetDepreciateCount(getMonthYear(), text(1), text(2), text(3), text(4),
						text(5), text(6), isShowAll());
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("AssetHomePageDepreciationPane.DepreciationOf", getMonthYear());
			}

			/**
			 * Books the depreciation of the rows shown not yet booked, then reads them again.
			 */
			private void post() {
				// Rows that already carry a transaction number are left out, so with show-all on,
				// a page of 20 rows where 5 are already booked posts the other 15.
				ArrayList<AssetDepreciateVO> list = new ArrayList<AssetDepreciateVO>();
				for (AssetDepreciateVO vo : shown) {
					if (BB2Util.isEmptyString(vo.getTransactionNumber()))
						list.add(vo);
				}
				// With nothing to book the user is told so and no server call is made.
				if (list.isEmpty()) {
					CommonUI.showMessage(this, AccountingUtil.getString("AssetHomePageDepreciationPane.NothingToPost"));
					return;
				}
				// Any answer other than YES_OPTION cancels without a server call.
				if (CommonUI.showWarningConfirm(this, AccountingUtil.getString("AssetHomePageDepreciationPane.ConfirmPost", getMonthYear()),
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
					return;
				try {
					// All selected rows go in one call, together with a summary naming the month;
					// the transaction number that comes back is shown to the user.
					String transaction = AccountingServerActionManager.getInstance().updateAssetDepreciate(list,
							AccountingUtil.getString("AssetHomePageDepreciationPane.Summary", getMonthYear()));
					CommonUI.showMessage(this, AccountingUtil.getString("AssetHomePageDepreciationPane.Posted", transaction));
					// The list is refreshed only after a successful post; on a server error the
					// exception is shown and the list is left as it was.
					refresh();
				} catch (ServerActionException e) {
					ClientUtil.showException(this, e);
				}
			}
		};
		ui.setTitle(AccountingUtil.getString("AssetHomePageDepreciationPane.Depreciate"));
		return ui;
	}

	/**
	 * The columns of a list of depreciations (AssetDepreciateVO rows).
	 */
	static ConfigurationItem[] depreciateItems() {
		// Columns for AssetDepreciateVO rows in table order, also used by
		// AssetHomePageDepreciationReportPane; only the transaction number column has extend set.
		List<ConfigurationItem> items = new ArrayList<ConfigurationItem>();
		items.add(item("AssetDepreciateVO.AssetNumber", "getAssetNumber", "bb.gui.swing.renderer.AssetRenderer", false));
		items.add(item("AssetDepreciateVO.MonthYear", "getMonthYear", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetDepreciateVO.AssetType", "getAssetType", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetDepreciateVO.DepartmentID", "getDepartmentID", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetDepreciateVO.Location", "getLocation", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetDepreciateVO.UsingStatus", "getUsingStatus", "bb.gui.swing.DepreciationUsingTypeRenderer", false));
		items.add(item("AssetDepreciateVO.AmortizationExpenseAccount", "getAmortizationExpenseAccount", "bb.gui.swing.CenteredRenderer", false));
		items.add(item("AssetDepreciateVO.DepreciateAmount", "getDepreciateAmount", "bb.gui.swing.NumberwithTwoRenderer", false));
		items.add(item("AssetDepreciateVO.DepreciatedAccm", "getDepreciatedAccm", "bb.gui.swing.NumberwithTwoRenderer", false));
		items.add(item("AssetDepreciateVO.NetValue", "getNetValue", "bb.gui.swing.NumberwithTwoRenderer", false));
		items.add(item("AssetDepreciateVO.DepreciateDate", "getDepreciateDate", "bb.gui.swing.DateRenderer", false));
		items.add(item("AssetDepreciateVO.TransactionNumber", "getTransactionNumber", "bb.gui.swing.renderer.GeneralLedgerRenderer", true));
		return items.toArray(new ConfigurationItem[items.size()]);
	}

	/**
	 * Builds one column: the key is the resource key with the AccountingAccess: prefix, the title
	 * is the translated key, readMethod names the row getter and renderer the renderer class, and
	 * every column is visible and printed; extend is passed through as given. AssetListUI builds
	 * its columns with its own private copy of this method, so changing one does not change the
	 * other.
	 */
	static ConfigurationItem item(String key, String readMethod, String renderer, boolean extend) {
		ConfigurationItem item = new ConfigurationItem();
		item.setKey("AccountingAccess:" + key);
		item.setName(AccountingUtil.getString(key));
		item.setReadMethod(readMethod);
		item.setRendererClass(renderer);
		item.setExtend(extend);
		item.setVisible(true);
		item.setPrint(true);
		return item;
	}
}
