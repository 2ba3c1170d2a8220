/*
 * Offers a home-page search with no inputs that lists every open invoice. Each call to
 * getSearchResultUI builds a fresh invoice list whose count and page queries both ask the server
 * for open invoices only, so the paging totals match the rows returned, and the tab and header
 * show the same text.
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
 * All open invoices.
 */
public class ARHomePageOpenSearchPane extends HomePageBaseSearchPane {

	public ARHomePageOpenSearchPane() {
		super(AccountingUtil.getString("ARHomePageOpenSearchPane.OpenInvoices"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new ARInvoiceListUI(false) {

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getOpenARsCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findOpenARs(firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePageOpenSearchPane.OpenInvoices");
			}
		};
		ui.setTitle(AccountingUtil.getString("ARHomePageOpenSearchPane.OpenInvoices"));
		return ui;
	}
}
