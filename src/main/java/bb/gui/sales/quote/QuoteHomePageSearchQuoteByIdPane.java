/*
 * Lists all quotes of one customer, for an ID taken from an AddressBrowserPickPane limited to
 * customer addresses. The flow matches the open-quote search: normalize the ID once, capture it in
 * a QuoteListUI, and send query, count and quick search to the all-quotes calls. The titles use
 * the AllHeaderTitle key instead of OpenHeaderTitle.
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
 * Home page search of the quotes of a customer.
 */
public class QuoteHomePageSearchQuoteByIdPane extends HomePageSingleRowSearchPane {

	public QuoteHomePageSearchQuoteByIdPane() {
		super(new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER), SalesUtil.getString("QuoteHomePageSearchQuoteByIdPane.2SearchQuotebyCustomer"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The ID is trimmed and upper-cased before the empty check, so an input of only spaces
		// counts as empty and shows the customer-ID required message.
		final String customerId = ((AddressBrowserPickPane) getComponent()).getText().trim().toUpperCase();
		if (customerId.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("QuoteAddPane.CustomerID"));
			return null;
		}
		QuoteListUI ui = new QuoteListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findQuoteByAddressId(customerId, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuotesCountByAddressId(customerId);
			}

			// Quick search calls the same all-quotes lookup with the new text upper-cased, so
			// retyping an ID in the list shows another customer's quotes. The text is not trimmed
			// here.
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findQuoteByAddressId(searchText.toUpperCase(), firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuotesCountByAddressId(searchText.toUpperCase());
			}

			public String getQuickSearchTitle(String searchText) {
				return SalesUtil.getString("QuoteActionManager.AllHeaderTitle", searchText.toUpperCase());
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("QuoteActionManager.AllHeaderTitle", customerId);
			}
		};
		// Seeds the list's search text with the normalized ID, matching the header title.
		ui.getOperationPane().setSearchText(customerId);
		return ui;
	}
}
