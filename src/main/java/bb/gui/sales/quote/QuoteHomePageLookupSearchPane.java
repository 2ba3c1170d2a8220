/*
 * Opens one quote from the number typed on the home page by handing the fetch to a DetailThread
 * with a new QuoteUI. Nothing is returned to the home page.
 */
package bb.gui.sales.quote;

import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DetailThread;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page lookup that opens the quote whose number is typed.
 */
public class QuoteHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

	public QuoteHomePageLookupSearchPane() {
		super(SalesUtil.getString("QuoteHomePageLookupSearchPane.2LookupQuote"), true);
	}

	/**
	 * An empty input shows the input-required message for the quote number and stops before any
	 * server call. Otherwise the text goes through StringUtil.removeVOID before getQuoteById,
	 * unlike the request lookup, which sends its text as typed.
	 */
	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		if (input.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("QuoteHomePageLookupSearchPane.QuoteNumber"));
			return null;
		}
		new DetailThread(this, new QuoteUI()) {
			@Override
			public Object queryFromServer() throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuoteById(StringUtil.removeVOID(input));
			}
		}.execute();
		return null;
	}
}
