/*
 * Lists the customer requests for quote that still need a quote. It reuses CRfqListUI, so each row
 * opens its request the same way as in the other request lists. The query and its count both
 * receive the typed text unchanged, so the page contents and the total come from the same filter.
 */
package bb.gui.sales.quote;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search of the customer requests for quote not quoted yet, whose number starts with the
 * text typed (all of them for none).
 */
public class QuoteHomePageCRfqNeedQuotePane extends HomePageSingleTextFieldSearchPane {

	public QuoteHomePageCRfqNeedQuotePane() {
		super(SalesUtil.getString("QuoteHomePageCRfqNeedQuotePane.2SearchCustomerRFQNeedQuote"), true);
	}

	/**
	 * Nothing checks the input here, so an empty text is passed to the server like any other
	 * value.
	 */
	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		return new QuoteHomePageCRfqLookupPane.CRfqListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findNeedQuoteSGCustRequestForQuoteListResults(input, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getNeedQuoteSGCustRequestForQuoteListResultsCount(input);
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("QuoteHomePageCRfqNeedQuotePane.Title");
			}
		};
	}
}
