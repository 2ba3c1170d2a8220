/*
 * Opens a single customer request for quote from the number typed on the home page, and holds the
 * shared list base that the request searches build on. The lookup never returns a list: it hands
 * the fetch to a DetailThread built with this pane and a new CRfqUI. CRfqListUI rows open a CRfqUI
 * through their own action manager, which fetches the full request again.
 */
package bb.gui.sales.quote;

import bb.common.SGCustRequestForQuoteListResult;
import bb.common.SGCustRequestForQuoteResult;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DetailThread;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page lookup that opens the customer request for quote whose number is typed.
 */
public class QuoteHomePageCRfqLookupPane extends HomePageSingleTextFieldSearchPane {

	public QuoteHomePageCRfqLookupPane() {
		super(SalesUtil.getString("QuoteHomePageCRfqLookupPane.2LookupCustomerRFQ"), true);
	}

	/**
	 * Returns null on both paths. An empty input shows the input-required message for the request
	 * number and makes no server call. Any other text is sent as typed, without trimming or
	 * upper-casing.
	 */
	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		if (input.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("QuoteHomePageCRfqLookupPane.CRFQNumber"));
			return null;
		}
		new DetailThread(this, new CRfqUI()) {
			@Override
			public Object queryFromServer() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSGCustRequestForQuoteResult(input);
			}
		}.execute();
		return null;
	}

	/**
	 * A list of customer requests for quote (rows are SGCustRequestForQuoteListResult); a row opens
	 * the request.
	 */
	abstract static class CRfqListUI extends AbstractListUI {

		/**
		 * Passes false to AbstractListUI, the flag that QuoteListUI calls needQuickSearch, so
		 * these lists are built without quick search.
		 */
		CRfqListUI() {
			super(false);
		}

		protected Class getVOClass() {
			return SGCustRequestForQuoteListResult.class;
		}

		protected AbstractActionManager createActionManager() {
			return new AbstractActionManager(this) {
				protected ClientUI getAddUI() {
					return null;
				}

				// Adding and updating are both turned off, so rows can only be opened.
				protected boolean isAddable() {
					return false;
				}

				protected boolean isUpdateable() {
					return false;
				}

				// A row holds only list data, so the full request is fetched again by the row's
				// number. When the server returns nothing, a no-data message is shown on the list
				// and null is returned.
				protected ClientUI getDetailUI(Object vo) throws ServerActionException {
					SGCustRequestForQuoteResult result = SalesServerActionManager.getInstance().getSGCustRequestForQuoteResult(
							((SGCustRequestForQuoteListResult) vo).getCrfqNumber());
					if (result == null) {
						CommonUI.showNoData(getListUI());
						return null;
					}
					CRfqUI ui = new CRfqUI();
					ui.setVO(result);
					return ui;
				}
			};
		}
	}
}
