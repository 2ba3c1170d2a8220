/*
 * Builds the home-page search that lists work order items not yet set up, for the text typed into
 * a single field. getSearchResultUI captures that text in an anonymous WorkOrderItemListUI. Paging
 * and counting both use the same pair of server calls, so the pages and the total always describe
 * the same set. The quick search inside the resulting list calls the same two methods, but it
 * upper-cases its own text, while the home-page text is passed on unchanged.
 */
package bb.gui.wo.workorder;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * Home page search of the approved work order items that are not set up yet (no parts list), of
 * the work orders whose number starts with the typed text (all for none).
 */
public class WorkOrderHomepageSearchNotSetupByWONumberPane extends HomePageSingleTextFieldSearchPane {

    public WorkOrderHomepageSearchNotSetupByWONumberPane() {
        super(WorkOrderUtil.getString("WorkOrderHomepageSearchNotSetupByWONumberPane.SearchNotSetupWO"), true);
    }

    /**
     * input is final so the anonymous list can capture it. Every page query and the total count
     * reuse that one value.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        WorkOrderItemListUI ui = new WorkOrderItemListUI() {
            {
                // This instance initializer runs while the list is being constructed, so the
                // search text is already set before setTitle and setHeaderTitle are called below.
                setSearchText(input);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().findNotSetupWorkOrderItemListResults(input, firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getNotSetupWorkOrderItemListResultsCount(input);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                    throws ServerActionException {
                // Only the quick-search text is upper-cased: typing "w24" sends "W24".
                // queryFromServer passes the home-page input as typed.
                return WorkOrderServerActionManager.getInstance().findNotSetupWorkOrderItemListResults(
                        searchText.toUpperCase(), firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getNotSetupWorkOrderItemListResultsCount(
                        searchText.toUpperCase());
            }

            public String getQuickSearchTitle(String searchText) {
                return WorkOrderUtil.getString("WorkOrderHomepageSearchNotSetupByWONumberPane.NotSetupWOItems", searchText);
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomepageSearchNotSetupByWONumberPane.Title"));
        // The header repeats the typed text through the same resource key that the quick-search
        // title uses.
        ui.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomepageSearchNotSetupByWONumberPane.NotSetupWOItems", input));
        return ui;
    }
}
