/*
 * Lists work orders by number prefix. The typed input is captured for the first query and its
 * count, and also becomes the list's quick search text and header. Later quick searches go through
 * their own pair of methods, which upper-case the new text. Both searches pass null for the other
 * two filters.
 */
package bb.gui.wo.workorder;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * Home page search that lists the work orders whose number starts with the typed text, of every
 * status.
 */
public class WorkOrderHomePageByWOSearchPane extends HomePageSingleTextFieldSearchPane {

    public WorkOrderHomePageByWOSearchPane() {
        super(WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.SearchWO"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        WorkOrderListUI ui = new WorkOrderListUI() {
            {
                // The list's quick search text starts with the input the page was opened with.
                setSearchText(input);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The first query uses the input as given, while the quick search methods below
                // upper-case their text.
                return WorkOrderServerActionManager.getInstance().findWorkOrderListResults(input, null, null, firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getWorkOrderListResultsCount(input, null, null);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                    throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().findWorkOrderListResults(searchText.toUpperCase(), null,
                        null, firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getWorkOrderListResultsCount(searchText.toUpperCase(),
                        null, null);
            }

            public String getQuickSearchTitle(String searchText) {
                return WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.WOsStartWith", searchText);
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.Title"));
        // The header is set once from the first input, and quick searches take their title from
        // getQuickSearchTitle.
        ui.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.WOsStartWith", input));
        return ui;
    }
}
