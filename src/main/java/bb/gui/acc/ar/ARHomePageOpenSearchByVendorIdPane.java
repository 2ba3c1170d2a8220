/*
 * Lists open invoices for one customer, or for all customers when none is given, in an
 * ARInvoiceListUI with a totals info pane. The count, page query and totals all take the same
 * customer id and credit memo flag, read by index from the inputs.
 */
package bb.gui.acc.ar;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * The open invoices of a customer (all customers when empty), credit memos included as asked, with
 * the totals per currency. Input index order: 0 customer, 1 include credit memos.
 */
public class ARHomePageOpenSearchByVendorIdPane extends HomePageMultiRowSearchPane {

	public ARHomePageOpenSearchByVendorIdPane() {
		super(new String[] {
				AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.IncludeCM") },
				new JComponent[] {
				new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER),
				new JCheckBox() },
				AccountingUtil.getString("ARHomePageOpenSearchByVendorIdPane.SearchOpenInvoice"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new ARInvoiceListUI(false) {
			private String getCustomerId() {
				// The picker value is cast straight to String and passed unchanged.
				return (String) getValue(0);
			}

			private boolean isIncludeCM() {
				// Boolean.TRUE.equals turns an unset or null check box value into false.
				return Boolean.TRUE.equals(getValue(1));
			}

			public int getTotalCount() throws ServerActionException {
				// Count and totals take the customer first, but the page query below puts first
				// index and length before the customer and flag. Keep that order when changing
				// either call.
				return AccountingServerActionManager.getInstance().getOpenARsByVendorIdCount(getCustomerId(), isIncludeCM());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findOpenARsByVendorId(firstIndex, length, getCustomerId(), isIncludeCM());
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePageOpenSearchByVendorIdPane.OpenInvoices");
			}

			protected boolean hasInfoPane() {
				// Turns on the info pane that getInfoPane builds and getInfoPaneData fills.
				return true;
			}

			public ListUIInfoPane getInfoPane() {
				return new ARInvoiceByDateListUIInfoPane(false, true, true);
			}

			public Object getInfoPaneData() throws ServerActionException {
				// Totals cover every matching open invoice, not just the page shown.
				return AccountingServerActionManager.getInstance().getOpenARsTotalMoneyByVendor(getCustomerId(), isIncludeCM());
			}
		};
		ui.setTitle(AccountingUtil.getString("ARHomePageOpenSearchByVendorIdPane.OpenInvoices"));
		return ui;
	}
}
