/*
 * Pages through the customers that have past due sales order items, asking the sales server for
 * pages and totals with an empty customer id for all customers or with the quick search text to
 * narrow them. Its action manager allows neither add nor update. Opening a row builds a list of
 * that customer's past due items whose queries and header are bound to the row's customer id, and
 * that list starts with the id as its search text.
 */
package bb.gui.sales.so;

import bb.common.SalesOrderItemCustomerTotalResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;

import java.util.Collection;

/**
 * The customers with past due sales order items, each with the number of those items and their total
 * (rows are SalesOrderItemCustomerTotalResult); the quick search takes the start of a customer id,
 * and a row opens the customer's past due items.
 */
public class SalesOrderDueByCustomersListUI extends AbstractListUI {

    public SalesOrderDueByCustomersListUI() {
        super();
    }

    protected Class getVOClass() {
        return SalesOrderItemCustomerTotalResult.class;
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        // An empty customer id asks for every customer; the quick search sends the typed text
        // through the same two server calls.
        return SalesServerActionManager.getInstance().findDueSalesOrderItemCustomerTotalResultsByCustomerId("", firstIndex, maxLength);
    }

    public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().getDueSalesOrderItemCustomerTotalResultsByCustomerId("");
    }

    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
        return SalesServerActionManager.getInstance().findDueSalesOrderItemCustomerTotalResultsByCustomerId(searchText, firstIndex, maxLength);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return SalesServerActionManager.getInstance().getDueSalesOrderItemCustomerTotalResultsByCustomerId(searchText);
    }

    public String getQuickSearchTitle(String searchText) {
        return SalesUtil.getString("SalesOrderDueByCustomersListUI.Title") + " " + searchText;
    }

    public String getHeaderTitle() {
        return SalesUtil.getString("SalesOrderDueByCustomersListUI.Title");
    }

    protected AbstractActionManager createActionManager() {
        return new AbstractActionManager(this) {

            protected ClientUI getAddUI() {
                return null;
            }

            protected boolean isAddable() {
                return false;
            }

            protected boolean isUpdateable() {
                return false;
            }

            protected ClientUI getDetailUI(Object vo) throws ServerActionException {
                // Final so the anonymous list below can use the id in its queries and header.
                final String customerId = ((SalesOrderItemCustomerTotalResult) vo).getCustomerId();
                SalesOrderOpenDueListUI ui = new SalesOrderOpenDueListUI() {
                    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                        return SalesServerActionManager.getInstance().findAllPastDueSoItemsByAddressId(customerId, firstIndex, maxLength);
                    }

                    public int getTotalCount() throws ServerActionException {
                        return SalesServerActionManager.getInstance().getAllPastDueSoItemsCountByAddressId(customerId);
                    }

                    // In the opened list the quick search text is sent as the address id, so
                    // searching another id lists that customer's past due items.
                    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
                        return SalesServerActionManager.getInstance().findAllPastDueSoItemsByAddressId(searchText, firstIndex, maxLength);
                    }

                    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                        return SalesServerActionManager.getInstance().getAllPastDueSoItemsCountByAddressId(searchText);
                    }

                    public String getQuickSearchTitle(String searchText) {
                        return SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.HeaderTitle", searchText);
                    }

                    public String getHeaderTitle() {
                        return SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.HeaderTitle", customerId);
                    }
                };
                // The opened list starts with the customer's id as its search text.
                ui.setSearchText(customerId);
                return ui;
            }
        };
    }
}
