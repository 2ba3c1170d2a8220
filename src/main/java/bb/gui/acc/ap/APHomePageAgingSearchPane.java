/*
 * Search pane for the payable aging per vendor. Its result list asks the server for the count, the
 * pages and the totals, all with the same four inputs read from the pane's fields. The vendor
 * fields can give either an array of ids or comma-separated text, and getIds turns both into an
 * array, or null when empty. The info pane shows the server's aging totals grouped by currency.
 */
package bb.gui.acc.ap;

import bb.common.Constant;
import bb.common.CustomerStatementTotalResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * The aging of the payables per vendor (the vendors given, less those excluded; all when none),
 * now or as of a date, with the totals per currency. Input index order: 0 vendors, 1 excluded
 * vendors, 2 as of, 3 date.
 */
public class APHomePageAgingSearchPane extends HomePageMultiRowSearchPane {

	public APHomePageAgingSearchPane() {
		super(new String[] {
				AccountingUtil.getString("APHomePageAgingSearchPane.IncludeVendors"),
				AccountingUtil.getString("APHomePageAgingSearchPane.ExcludeVendors"),
				AccountingUtil.getString("APHomePageAgingSearchPane.UseAsOf"),
				AccountingUtil.getString("APHomePageAgingSearchPane.AsOfDate") },
				new JComponent[] {
				new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR),
				new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR),
				new JCheckBox(),
				new JDatePicker() },
				AccountingUtil.getString("APHomePageAgingSearchPane.APAging"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private boolean isAsOf() {
				// An unchecked or unset box both count as not as-of, since only Boolean.TRUE
				// passes.
				return Boolean.TRUE.equals(getValue(2));
			}

			private Date getAsOfDate() {
				// May be null when no date is picked; it is passed on as is, whether as-of is on
				// or not.
				return (Date) getValue(3);
			}

			protected Class getVOClass() {
				return CustomerStatementTotalResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// Count, pages and totals use the same arguments, so they describe the same set of
				// rows.
				return AccountingServerActionManager.getInstance().getAgingApsCount(getIds(0), getIds(1), isAsOf(), getAsOfDate());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAgingAps(getIds(0), getIds(1), isAsOf(), getAsOfDate(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomePageAgingSearchPane.APAging");
			}

			private String[] getIds(int index) {
				// Handles both forms the picker may give; a String must be comma-separated ids.
				Object value = getValue(index);
				if (value instanceof String[]) {
					// An empty array becomes null, the same as no vendors given.
					return ((String[]) value).length == 0 ? null : (String[]) value;
				}
				// For example, "V1,V2" gives {"V1","V2"}, and "" or null gives null. Pieces are
				// not trimmed, so "V1, V2" keeps the space.
				return ClientUtil.stringIsEmpty((String) value) ? null : ((String) value).split(",");
			}

			protected boolean hasInfoPane() {
				return true;
			}

			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAPAgingTotalResult(getIds(0), getIds(1), isAsOf(), getAsOfDate());
			}

			public ListUIInfoPane getInfoPane() {
				// The nine labels pair in order with the nine result properties, from the total
				// due through each age band.
				return new AbstractListUIInfoPane(new String[] { AccountingUtil.getString("ARAgingListUI.TotalBalance"),
						AccountingUtil.getString("ARAgingListUI.Current"), AccountingUtil.getString("ARAgingListUI.30Days"),
						AccountingUtil.getString("ARAgingListUI.60Days"), AccountingUtil.getString("ARAgingListUI.90Days"),
						AccountingUtil.getString("ARAgingListUI.120Days"), AccountingUtil.getString("ARAgingListUI.180Days"),
						AccountingUtil.getString("ARAgingListUI.365Days"), AccountingUtil.getString("ARAgingListUI.366moreDays") },
						new String[] { "totalDue", "current", "d01_30", "d31_60", "d61_90", "d91_120", "d121_180", "d181_365", "d365_plus" },
						"currency", 2);
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomePageAgingSearchPane.APAging"));
		return ui;
	}
}
