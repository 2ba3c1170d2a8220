/*
 * Searches salesmen by last name with the list class shared with the id search, overriding only
 * its four server calls. The first query and count use the text typed on the home page, while the
 * list's quick search uses text typed in the list itself. Each pair must keep the same criteria so
 * counts match rows.
 */
package bb.gui.sales.salesman;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search of the salesmen whose last name starts with the text typed.
 */
public class SalesmanHomePageByLastNameSearchPane extends HomePageSingleTextFieldSearchPane {

    public SalesmanHomePageByLastNameSearchPane() {
        super(SalesUtil.getString("SalesmanHomePageByLastNameSearchPane.2SearchbyLastName"), false);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        SalesmanHomePageBySalesmanIDSearchPane.SalesmanListUI ui = new SalesmanHomePageBySalesmanIDSearchPane.SalesmanListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // input is the home page text captured when the list was made, so paging keeps the
                // original search.
                return SalesServerActionManager.getInstance().findSalesmanByLastName(input, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getSalesmanCountByLastName(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
                // Quick search uses the list's own search text instead of input.
                return SalesServerActionManager.getInstance().findSalesmanByLastName(searchText, firstIndex, maxLength);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return SalesServerActionManager.getInstance().getSalesmanCountByLastName(searchText);
            }
        };
        // Puts the typed text in the list's search box, so a later quick search starts from it.
        ui.getOperationPane().setSearchText(input);
        return ui;
    }
}
