/*
 * Shows every receivable invoice in a paged ARInvoiceListUI. The count and each page come from
 * separate server calls that take no filter.
 */
package bb.gui.acc.ar;

import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * All invoices.
 */
public class ARHomePageAllSearchPane extends HomePageBaseSearchPane {

	public ARHomePageAllSearchPane() {
		super(AccountingUtil.getString("ARHomePageAllSearchPane.AllInvoices"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new ARInvoiceListUI(false) {

			// The total fixes how many pages the list offers, and queryFromServer then fetches one
			// page at a time by first index and length.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllARInvoicesCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// The method name is used as the server manager spells it.
				return AccountingServerActionManager.getInstance().findAllARInvoicces(firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePageAllSearchPane.AllInvoices");
			}
		};
		// The window title and the header title use the same string key.
		ui.setTitle(AccountingUtil.getString("ARHomePageAllSearchPane.AllInvoices"));
		return ui;
	}
}
