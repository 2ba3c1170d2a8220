/*
 * Takes a salesman name from the picker and opens a paged list of the sales order items the sales
 * server finds for it. The name is trimmed once and kept final for the list's default query, count
 * and header. The quick search sends its own text through the same two server calls, and the list
 * starts with the salesman as its search text.
 */
package bb.gui.sales.so;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Home page search of the sales order items whose salesman starts with the name given.
 */
public class SalesOrderHomeBySalesmanSearchPane extends HomePageSingleRowSearchPane {

	public SalesOrderHomeBySalesmanSearchPane() {
		super(new SalesmanPickerPane(), SalesUtil.getString("SalesOrderHomeBySalesmanSearchPane.2SearchSObySalesman"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Only trimmed: the case is kept as typed, and an empty name is not refused here.
		final String salesman = ((SalesmanPickerPane) getComponent()).getText().trim();
		SalesOrderItemListUI ui = new SalesOrderItemListUI(true) {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesOrderItemsBySalesman(salesman, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSalesOrderItemsCountBySalesman(salesman);
			}

			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesOrderItemsBySalesman(searchText, firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return SalesServerActionManager.getInstance().getSalesOrderItemsCountBySalesman(searchText);
			}

			public String getQuickSearchTitle(String searchText) {
				return SalesUtil.getString("SalesOrderHomeBySalesmanSearchPane.Title", searchText);
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomeBySalesmanSearchPane.Title", salesman);
			}
		};
		// Putting the name into the operation pane's search field shows the user what the list was
		// searched by.
		ui.getOperationPane().setSearchText(salesman);
		return ui;
	}
}
