/*
 * Lists the open quotes of one customer, picked or typed in an AddressBrowserPickPane limited to
 * customer addresses. The customer ID is normalized once and then captured by a QuoteListUI, whose
 * paged query, count and titles all use it. The list's quick search reuses the same open-quote
 * calls with new text, so retyping an ID there switches to another customer.
 */
package bb.gui.sales.quote;

import bb.common.Constant;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Home page search of the open quotes of a customer.
 */
public class QuoteHomePageSearchOpenQuoteByIdPane extends HomePageSingleRowSearchPane {

	public QuoteHomePageSearchOpenQuoteByIdPane() {
		super(new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER), SalesUtil.getString("QuoteHomePageSearchOpenQuoteByIdPane.2SearchOpenQuotebyCustomer"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Trims and upper-cases the ID, so " c100 " becomes "C100". An empty result shows the
		// customer-ID required message and returns null without calling the server.
		final String customerId = ((AddressBrowserPickPane) getComponent()).getText().trim().toUpperCase();
		if (customerId.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("QuoteAddPane.CustomerID"));
			return null;
		}
		QuoteListUI ui = new QuoteListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findOpenQuoteByAddressId(customerId, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenQuotesCountByAddressId(customerId);
			}

			// Quick-search text is upper-cased but not trimmed, unlike the ID read from the pick
			// pane.
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findOpenQuoteByAddressId(searchText.toUpperCase(), firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenQuotesCountByAddressId(searchText.toUpperCase());
			}

			// The title upper-cases the text too, so it shows the ID exactly as it was sent to the
			// server.
			public String getQuickSearchTitle(String searchText) {
				return SalesUtil.getString("QuoteActionManager.OpenHeaderTitle", searchText.toUpperCase());
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("QuoteActionManager.OpenHeaderTitle", customerId);
			}
		};
		// Seeds the list's search text with the normalized ID, the same value the header title
		// shows.
		ui.getOperationPane().setSearchText(customerId);
		return ui;
	}
}
