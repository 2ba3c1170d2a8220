/*
 * Shows a home-page search with one sales order number field, prefilled by
 * ClientUtil.getSearchPrefixWithYear("S"), and opens a paged SalesOrderListUI for it. The list
 * reads the field again each time it asks the server for a page or for the row count, so both
 * queries always use the same prefix. Its rows are the open sales orders with a prepayment that
 * start with that prefix.
 */
package bb.gui.acc.arprepay;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.sales.so.SalesOrderListUI;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The open sales orders that take a prepayment (whose number starts with the text given), from
 * which an AR prepayment can be made.
 */
public class ARPrepayHomePageSearchSOWithPrepayWithoutPayable extends HomePageMultiRowSearchPane {

	public ARPrepayHomePageSearchSOWithPrepayWithoutPayable() {
		// The label array and the component array are parallel, so the single text field sits at
		// index 0, which is what getValue(0) reads below.
		super(new String[] { AccountingUtil.getString("ARPrepayHomePageSearchSOWithPrepayWithoutPayable.SalesOrder") },
				new JComponent[] { new JTextField(ClientUtil.getSearchPrefixWithYear("S")) },
				AccountingUtil.getString("ARPrepayHomePageSearchSOWithPrepayWithoutPayable.SearchSOWithPrepay"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		ClientUI ui = new SalesOrderListUI(false) {
			// Casts the field's value to String, so the component at index 0 must stay a text
			// field.
			private String getStartWith() {
				return (String) getValue(0);
			}

			// firstIndex and maxLength come from the list's paging and are passed to the server
			// unchanged.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findOpenSalesOrderWithPrepay(getStartWith(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenSalesOrderWithPrepayCount(getStartWith());
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("ARPrepayHomePageSearchSOWithPrepayWithoutPayable.SearchSOWithPrepay");
			}
		};
		ui.setTitle(AccountingUtil.getString("ARPrepayHomePageSearchSOWithPrepayWithoutPayable.SearchSOWithPrepay"));
		return ui;
	}
}
