/*
 * Searches a customer's past due sales order items. The customer id is checked first, then
 * captured for the SalesOrderOpenDueListUI's queries and count. The list's header title adds the
 * customer's total due amount from a separate server call. Quick search runs the same calls on an
 * uppercased id.
 */
package bb.gui.sales.so;

import bb.common.Constant;
import bb.common.Money;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Home page search of the past due sales order items of a customer; the title shows their total.
 */
public class SalesOrderHomePageDueByCustomerIDSearchPane extends HomePageSingleRowSearchPane {

	public SalesOrderHomePageDueByCustomerIDSearchPane() {
		super(new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER), SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.2SearchPastDueSObyCustomer"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The id is trimmed and uppercased before the empty check, so "  c1 " searches "C1" and
		// spaces alone are rejected.
		final String customerId = ((AddressBrowserPickPane) getComponent()).getText().trim().toUpperCase();
		if (customerId.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.CustomerID"));
			// Returning null after the required-input message means no result list opens.
			return null;
		}
		SalesOrderOpenDueListUI ui = new SalesOrderOpenDueListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findAllPastDueSoItemsByAddressId(customerId, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getAllPastDueSoItemsCountByAddressId(customerId);
			}

			// A quick search switches to another customer id. The text is uppercased to match how
			// the first id was normalized.
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findAllPastDueSoItemsByAddressId(searchText.toUpperCase(), firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return SalesServerActionManager.getInstance().getAllPastDueSoItemsCountByAddressId(searchText.toUpperCase());
			}

			public String getQuickSearchTitle(String searchText) {
				return getTitle(searchText.toUpperCase());
			}

			public String getHeaderTitle() {
				return getTitle(customerId);
			}

			// Makes one server call for each title it builds. When a total exists, it adds a new
			// line with the amount from getNumberStringWithTwoDigits, two spaces and the currency.
			// A null total leaves the plain title.
			private String getTitle(String id) {
				String title = SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.HeaderTitle", id);
				try {
					Money money = SalesServerActionManager.getInstance().getAllDueSalesOrdersTotalMoneyValue(id);
					if (money != null) {
						title += " \n" + ClientUtil.getNumberStringWithTwoDigits(money.getValue()) + "  " + money.getCurrency();
					}
				} catch (ServerActionException e) {
					ClientUtil.showException(this, e);
				}
				return title;
			}
		};
		ui.getOperationPane().setSearchText(customerId);
		return ui;
	}
}
