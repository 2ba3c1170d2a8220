/*
 * Searches customer requests for quote that are already quoted, using three text fields, and shows
 * the results in a CRfqListUI. The list reads the field values back by index each time it queries
 * or counts. It passes the same three strings to both server calls, so the page rows and the total
 * describe one result set.
 */
package bb.gui.sales.quote;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search of the customer requests for quote already quoted, by the user's e-mail, the
 * contact and the customer's name. Input i of the pane is value i of the list.
 */
public class QuoteHomePageCRfqQuotedPane extends HomePageMultiRowSearchPane {

	public QuoteHomePageCRfqQuotedPane() {
		super(new String[] { SalesUtil.getString("CRfqUI.UserEmail"), SalesUtil.getString("CRfqUI.ContactName"),
				SalesUtil.getString("CRfqUI.Name") }, new JComponent[] { new JTextField(), new JTextField(), new JTextField() },
				SalesUtil.getString("QuoteHomePageCRfqQuotedPane.2SearchQuotedCustomerRFQ"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new QuoteHomePageCRfqLookupPane.CRfqListUI() {
			// A missing value becomes an empty string and any other value is trimmed, so a field
			// holding "  x " is sent as "x". getValue is called on every query and count, so the
			// values are not captured when the list is built.
			private String text(int index) {
				return getValue(index) == null ? "" : getValue(index).toString().trim();
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findQuoteedSGCustRequestForQuoteListResults(text(0), text(1), text(2),
						firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuoteedSGCustRequestForQuoteListResultsCount(text(0), text(1), text(2));
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("QuoteHomePageCRfqQuotedPane.Title");
			}
		};
	}
}
