/*
 * Builds the home page search that lists quotes by quote number. The typed text becomes a
 * QuoteListUI whose paged query, count and quick-search hooks all call the same quote-number-like
 * lookups on SalesServerActionManager. Typing new text in the list's own search box therefore
 * reruns the same kind of search.
 */
package bb.gui.sales.quote;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search of the quotes whose number starts with the text typed.
 */
public class QuoteHomePageByQuoteSearchPane extends HomePageSingleTextFieldSearchPane {

	public QuoteHomePageByQuoteSearchPane() {
		super(SalesUtil.getString("QuoteHomePageByQuoteSearchPane.2SearchQuote"), true);
	}

	/**
	 * Returns a new list on each call. The first query and count send the input exactly as it came
	 * from the pane. Quick search upper-cases its text, so "q12" first goes to the server as "q12"
	 * but as "Q12" when retyped in the list.
	 */
	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		QuoteListUI ui = new QuoteListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findQuoteByQuoteNumberLike(input, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuoteByQuoteNumberLike(input);
			}

			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findQuoteByQuoteNumberLike(searchText.toUpperCase(), firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuoteByQuoteNumberLike(searchText.toUpperCase());
			}

			public String getQuickSearchTitle(String searchText) {
				return SalesUtil.getString("QuoteHomePageByQuoteSearchPane.Title", searchText);
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("QuoteHomePageByQuoteSearchPane.Title", input);
			}
		};
		// Seeds the list's search text with the input, which is the same text the header title
		// shows.
		ui.getOperationPane().setSearchText(input);
		return ui;
	}
}
