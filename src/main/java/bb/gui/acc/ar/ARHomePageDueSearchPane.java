/*
 * Lists every past-due invoice with no filter, paged in an ARInvoiceListUI, with a totals info
 * pane filled by one more server call.
 */
package bb.gui.acc.ar;

import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * All invoices past their pay date, with the totals per currency.
 */
public class ARHomePageDueSearchPane extends HomePageBaseSearchPane {

	public ARHomePageDueSearchPane() {
		super(AccountingUtil.getString("ARHomePageDueSearchPane.Title"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new ARInvoiceListUI(false) {

			public int getTotalCount() throws ServerActionException {
				// The total sets the page count; each page then comes from findPastDueARs by first
				// index and length.
				return AccountingServerActionManager.getInstance().getPastDueARsCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findPastDueARs(firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePageDueSearchPane.Title");
			}

			protected boolean hasInfoPane() {
				// Turns on the info pane that getInfoPane builds and getInfoPaneData fills.
				return true;
			}

			public ListUIInfoPane getInfoPane() {
				return new ARInvoiceByDateListUIInfoPane(false, true, true);
			}

			public Object getInfoPaneData() throws ServerActionException {
				// Totals cover all past-due invoices, not just the page shown.
				return AccountingServerActionManager.getInstance().getPastDueARsTotalMoney();
			}
		};
		ui.setTitle(AccountingUtil.getString("ARHomePageDueSearchPane.Title"));
		return ui;
	}
}
