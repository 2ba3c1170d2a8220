/*
 * Shows a read-only list of sales orders that have no items, fetched page by page from the sales
 * server. The list takes no inputs, so queryFromServer and getTotalCount pass only paging.
 */
package bb.gui.sales.so;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page search of the cancelled sales orders that have no items.
 */
public class SalesOrderHomePageSearchCancelledWithoutItemPane extends HomePageBaseSearchPane {

	public SalesOrderHomePageSearchCancelledWithoutItemPane() {
		super(SalesUtil.getString("SalesOrderHomePageSearchCancelledWithoutItemPane.2SearchCancelledSOWithoutItem"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Only the data source and the header title are overridden; everything else comes from
		// SalesOrderListUI.
		return new SalesOrderListUI(false) {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSalesOrdersWithoutItem(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSalesOrdersWithoutItemCount();
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePageSearchCancelledWithoutItemPane.Title");
			}
		};
	}
}
