/*
 * Searches sales orders by customer PO number. It returns a SalesOrderListUI that runs the typed
 * text through the PO query and count calls. The same calls run again when the user types into the
 * list's quick search box.
 */
package bb.gui.sales.so;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search of the sales orders whose customer PO number starts with the text typed.
 */
public class SalesOrderHomePageByPOSearchPane extends HomePageSingleTextFieldSearchPane {

	public SalesOrderHomePageByPOSearchPane() {
		super(SalesUtil.getString("SalesOrderHomePageByPOSearchPane.2SearchbyCustomerPO"), false);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// Both the first load and the quick search send the text unchanged, without uppercasing,
		// unlike the SO number search.
		SalesOrderListUI ui = new SalesOrderListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesOrdersByPoNumber(input, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSalesOrdersByPoNumberCount(input);
			}

			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesOrdersByPoNumber(searchText, firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return SalesServerActionManager.getInstance().getSalesOrdersByPoNumberCount(searchText);
			}

			// The quick search title uses the same resource key as the header title, filled with
			// the refined text.
			public String getQuickSearchTitle(String searchText) {
				return SalesUtil.getString("SalesOrderHomePageByPOSearchPane.Title", searchText);
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePageByPOSearchPane.Title", input);
			}
		};
		// Prefills the list's quick search box with the original input, so refining starts from
		// what was searched.
		ui.getOperationPane().setSearchText(input);
		return ui;
	}
}
