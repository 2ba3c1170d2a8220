/*
 * Builds a home page search pane for a vendor statement: the user picks a vendor, an optional
 * currency and an as-of date, and getSearchResultUI returns a list view over the result. The list
 * fetches every statement line from the server in one call inside getTotalCount, keeps them in a
 * field, and serves each page by slicing that copy, so getTotalCount must run before
 * queryFromServer. The info pane below the list asks the server separately for the totals, using
 * the same three filters.
 */
package bb.gui.acc.ap;

import bb.common.Constant;
import bb.common.VendorStatementListResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

/**
 * The statement of a vendor: its payables with amounts paid and balances due as of a date, and the
 * totals per currency. Input index order: 0 vendor, 1 currency, 2 as of.
 */
public class APHomepageLookupStatmentByIDPane extends HomePageMultiRowSearchPane {

	public APHomepageLookupStatmentByIDPane() {
		super(new String[] {
				AccountingUtil.getString("APDetailUIGeneralPane.vendorId"),
				AccountingUtil.getString("APHomePageAuditSearchPane.Currency"),
				AccountingUtil.getString("APHomepageLookupStatmentByIDPane.AsOf") },
				new JComponent[] {
				new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
				new CurrencyComboBox(true),
				new JDatePicker() },
				AccountingUtil.getString("APHomepageLookupStatmentByIDPane.LookupStatement"));
	}

	/**
	 * Returns a fresh list UI on each call; its accessors read the inputs by index through
	 * getValue, so the filters are read when the list asks for them, not fixed here.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getVendorId() {
				return (String) getValue(0);
			}

			private String getCurrency() {
				Object value = getValue(1);
				return value == null ? null : value.toString();
			}

			private Date getAsOf() {
				return (Date) getValue(2);
			}

			protected Class getVOClass() {
				return VendorStatementListResult.class;
			}

			// Only the vendor is required; a blank currency or date still passes.
			public boolean checkInput() throws ServerActionException {
				if (ClientUtil.stringIsEmpty(getVendorId())) {
					CommonUI.showMessage(this, AccountingUtil.getString("APHomepageLookupStatmentByIDPane.VendorRequired"));
					return false;
				}
				return true;
			}

			// Each count refills the cached lines from the server, so the page slices that follow
			// always match the count just reported.
			public int getTotalCount() throws ServerActionException {
				return getLines().size();
			}

			// Pages are cut from the cached list, not fetched; if the count was never taken the
			// list is null and every page comes back empty.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return page(lines, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomepageLookupStatmentByIDPane.VendorStatement") + " " + (getVendorId() == null ? "" : getVendorId());
			}

			// Holds the full statement between the count call and the page calls; each count
			// replaces it whole rather than adding to it.
			private List lines;

			private List getLines() throws ServerActionException {
				// Asks for all lines at once, offset 0 and length Integer.MAX_VALUE, so paging
				// happens on the client.
				Collection result = AccountingServerActionManager.getInstance().findVendorStatementById(getVendorId(), currency(), getAsOf(), 0,
						Integer.MAX_VALUE);
				// A null result becomes an empty list, so the count is 0 instead of a failure.
				lines = result == null ? new ArrayList() : new ArrayList(result);
				return lines;
			}

			// A blank currency is sent as null, never as an empty string; the totals call follows
			// the same rule.
			private String currency() {
				return ClientUtil.stringIsEmpty(getCurrency()) ? null : getCurrency();
			}

			// Copies the slice into a new list, so a returned page never shares the cached list.
			// With 25 lines, firstIndex 20 and length 10, to is min(25, 30) = 25 and five lines
			// come back; with firstIndex 30, 30 >= 25 gives an empty page and no exception.
			private Collection page(List list, int firstIndex, int length) {
				if (list == null) {
					return new ArrayList();
				}
				int to = Math.min(list.size(), firstIndex + length);
				return firstIndex >= to ? new ArrayList() : new ArrayList(list.subList(firstIndex, to));
			}

			protected boolean hasInfoPane() {
				return true;
			}

			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().findVendorStatementsTotal(getVendorId(), currency(), getAsOf());
			}

			// Shows one labelled total, read from the totalBalance property of the object returned
			// by getInfoPaneData; the label and property arrays pair by position.
			public ListUIInfoPane getInfoPane() {
				return new AbstractListUIInfoPane(new String[] { AccountingUtil.getString("APHomepageLookupStatmentByIDPane.TotalBalance") },
						new String[] { "totalBalance" }, "currency");
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomepageLookupStatmentByIDPane.VendorStatement"));
		return ui;
	}
}
