/*
 * Builds a one-input search pane for a customer and, on search, an invoice list that counts and
 * pages that customer's credit memos on the server and gives its rows CMActionManager actions.
 */
package bb.gui.acc.cm;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ar.ARInvoiceListUI;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * The credit memos of a customer.
 */
public class CMHomePageByIDSearchPane extends HomePageMultiRowSearchPane {

	public CMHomePageByIDSearchPane() {
		super(new String[] {
				AccountingUtil.getString("CMHomePageByIDSearchPane.CustomerID") },
				new JComponent[] {
				new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER) },
				AccountingUtil.getString("CMHomePageByIDSearchPane.SearchCMByID"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new ARInvoiceListUI() {
			private String getCustomerId() {
				// The single input is at index 0 and must yield a String or null.
				return (String) getValue(0);
			}

			public int getTotalCount() throws ServerActionException {
				// The count and the page query use the same customer, so the total matches the
				// rows paged through.
				return AccountingServerActionManager.getInstance().getCMsByCustomerIdCount(getCustomerId());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findCMsByCustomerId(getCustomerId(), firstIndex, length);
			}

			public String getHeaderTitle() {
				// A null customer adds only a trailing space after the search label instead of the
				// word null.
				return AccountingUtil.getString("CMHomePageByIDSearchPane.SearchCMByID") + " " + (getCustomerId() == null ? "" : getCustomerId());
			}

			protected AbstractActionManager createActionManager() {
				return new CMActionManager(this);
			}
		};
		ui.setTitle(AccountingUtil.getString("CMHomePageByIDSearchPane.SearchCMByID"));
		return ui;
	}
}
