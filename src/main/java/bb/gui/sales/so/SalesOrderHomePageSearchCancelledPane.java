/*
 * Lists sales order items whose status is CANCELLED, using the sales server's date-based item
 * search with every other filter blank. The helpers find and count share one argument list, so the
 * rows and the total match. Both the plain listing and the quick search go through them: the plain
 * listing passes an empty part number, and the quick search passes the text the user typed. The
 * dates are null and the date type is fixed to SO DATE.
 */
package bb.gui.sales.so;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page search of the cancelled sales order items; the quick search takes the start of a part
 * number.
 */
public class SalesOrderHomePageSearchCancelledPane extends HomePageBaseSearchPane {

	private static final String CANCELLED = "CANCELLED";

	public SalesOrderHomePageSearchCancelledPane() {
		super(SalesUtil.getString("SalesOrderHomePageSearchCancelledPane.2SearchCancelledSO"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new SalesOrderItemListUI(true) {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return find("", firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return count("");
			}

			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return find(searchText, firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return count(searchText);
			}

			public String getQuickSearchTitle(String searchText) {
				return SalesUtil.getString("SalesOrderHomePageSearchCancelledPane.Title") + " " + searchText;
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePageSearchCancelledPane.Title");
			}
		};
	}

	private static Collection find(String partNumber, int firstIndex, int maxLength) throws ServerActionException {
		// Besides the part number, only the status argument and the SO DATE date type are set;
		// both dates are null and the boolean is false.
		return SalesServerActionManager.getInstance().findSalesOrderItemsByDate(partNumber, "", "", "", "", "", CANCELLED, "",
				"", "", "SO DATE", null, null, "", "", "", "", false, "", "", firstIndex, maxLength);
	}

	private static int count(String partNumber) throws ServerActionException {
		// Keep every argument the same as in find, apart from the paging pair, or the count and
		// the pages drift apart.
		return SalesServerActionManager.getInstance().getSalesOrderItemsCountByDate(partNumber, "", "", "", "", "", CANCELLED, "",
				"", "", "SO DATE", null, null, "", "", "", "", false, "", "");
	}
}
