/*
 * List window of the customers that have open sales order items; each row is a
 * SalesOrderItemCustomerTotalResult. The plain query and count send an empty string as the
 * customer id, and the quick search sends the typed text, to the same two server calls. Its action
 * manager allows neither adding nor updating. Opening a row builds a SalesOrderOpenDueListUI whose
 * unfiltered query and count are bound to that row's customer id.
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
 * The customers with open sales order items, each with the number of those items and their total
 * (rows are SalesOrderItemCustomerTotalResult); the quick search takes the start of a customer id,
 * and a row opens the customer's open items.
 */
public class SalesOrderOpenCustomersListUI extends AbstractListUI {

    public SalesOrderOpenCustomersListUI() {
        super();
    }

    protected Class getVOClass() {
        return SalesOrderItemCustomerTotalResult.class;
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        // Uses the same server call as the quick search but passes an empty string as the customer
        // id. firstIndex and maxLength select the page.
        return SalesServerActionManager.getInstance().findOpenSalesOrderItemCustomerTotalResultsByCustomerId("", firstIndex, maxLength);
    }

    public int getTotalCount() throws ServerActionException {
        // The count takes the same argument as queryFromServer, so the paging total matches the
        // rows that are fetched.
        return SalesServerActionManager.getInstance().getOpenSalesOrderItemCustomerTotalResultsByCustomerId("");
    }

    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
        return SalesServerActionManager.getInstance().findOpenSalesOrderItemCustomerTotalResultsByCustomerId(searchText, firstIndex, maxLength);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return SalesServerActionManager.getInstance().getOpenSalesOrderItemCustomerTotalResultsByCustomerId(searchText);
    }

    public String getQuickSearchTitle(String searchText) {
        // The quick search title is the header title, a space, then the search text.
        return SalesUtil.getString("SalesOrderOpenCustomersListUI.Title") + " " + searchText;
    }

    public String getHeaderTitle() {
        return SalesUtil.getString("SalesOrderOpenCustomersListUI.Title");
    }

    protected AbstractActionManager createActionManager() {
        // getAddUI returns null and isAddable and isUpdateable return false. getDetailUI is the
        // only behaviour this manager supplies.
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
                // The customer id is held in a final local so the anonymous list below can still
                // use it in its query methods after this method returns.
                final String customerId = ((SalesOrderItemCustomerTotalResult) vo).getCustomerId();
                // The unfiltered query and count use this row's customer id as the address id. The
                // quick search methods use the typed text in the same calls instead.
                SalesOrderOpenDueListUI ui = new SalesOrderOpenDueListUI() {
                    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                        return SalesServerActionManager.getInstance().findAllOpenSoItemsByAddressId(customerId, firstIndex, maxLength);
                    }

                    public int getTotalCount() throws ServerActionException {
                        return SalesServerActionManager.getInstance().getAllOpenSoItemsCountByAddressId(customerId);
                    }

                    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
                        return SalesServerActionManager.getInstance().findAllOpenSoItemsByAddressId(searchText, firstIndex, maxLength);
                    }

                    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                        return SalesServerActionManager.getInstance().getAllOpenSoItemsCountByAddressId(searchText);
                    }

                    public String getQuickSearchTitle(String searchText) {
                        // The quick search title formats the typed text into the key, while the
                        // header title below formats the row's customer id into it.
                        return SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDSearchPane.HeaderTitle", searchText);
                    }

                    public String getHeaderTitle() {
                        return SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDSearchPane.HeaderTitle", customerId);
                    }
                };
                // The list's search text is preset to the same customer id that the unfiltered
                // query uses.
                ui.setSearchText(customerId);
                return ui;
            }
        };
    }
}
