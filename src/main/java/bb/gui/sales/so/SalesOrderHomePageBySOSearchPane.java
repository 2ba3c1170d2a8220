/*
 * Searches sales orders by SO number. It returns a SalesOrderListUI that runs the input through
 * the SO number query and count calls. The same calls run again for the list's quick search.
 */
package bb.gui.sales.so;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search of the sales orders whose number starts with the text typed.
 */
public class SalesOrderHomePageBySOSearchPane extends HomePageSingleTextFieldSearchPane {

	public SalesOrderHomePageBySOSearchPane() {
		super(SalesUtil.getString("SalesOrderHomePageBySOSearchPane.2SearchSO"), true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// The first load passes input exactly as received. Only the quick search below uppercases
		// its text.
		SalesOrderListUI ui = new SalesOrderListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesOrdersBySoNumber(input, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSalesOrdersBySoNumberCount(input);
			}

			// Quick search text is uppercased before querying, for example "so12" becomes "SO12".
			// The count call does the same, so the count matches the rows.
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesOrdersBySoNumber(searchText.toUpperCase(), firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return SalesServerActionManager.getInstance().getSalesOrdersBySoNumberCount(searchText.toUpperCase());
			}

			public String getQuickSearchTitle(String searchText) {
				return SalesUtil.getString("SalesOrderHomePageBySOSearchPane.Title", searchText);
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePageBySOSearchPane.Title", input);
			}
		};
		// Prefills the list's quick search box with the original input.
		ui.getOperationPane().setSearchText(input);
		return ui;
	}
}
