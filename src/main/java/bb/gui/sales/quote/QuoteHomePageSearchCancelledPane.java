/*
 * Lists every cancelled quote item in a QuoteItemListUI, with no input to read. The server query
 * and its count take no filter, only the page bounds.
 */
package bb.gui.sales.quote;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page search of the cancelled quote items.
 */
public class QuoteHomePageSearchCancelledPane extends HomePageBaseSearchPane {

	public QuoteHomePageSearchCancelledPane() {
		super(SalesUtil.getString("QuoteHomePageSearchCancelledPane.2SearchCancelledQuotes"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Passes false for needQuickSearch, so the list has no quick search and supplies only the
		// paged query, the count and the title.
		return new QuoteItemListUI(false) {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findCancelledQuoteItem(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getCancelledQuoteItemCount();
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("QuoteHomePageSearchCancelledPane.Title");
			}
		};
	}
}
