/*
 * Lists past-due work order items in a WorkOrderItemListUI. It has no inputs to read, so each page
 * and the count come from the two server calls that take no filter. The header and the window
 * title use the same resource key.
 */
package bb.gui.wo.workorder;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * Home page entry that lists the open work order items that are past due; it takes no input.
 */
public class WorkOrderHomePageDueSearchPane extends HomePageBaseSearchPane {

    public WorkOrderHomePageDueSearchPane() {
        super(WorkOrderUtil.getString("WorkOrderHomePageDueSearchPane.SearchPastDueWO"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Built with false, as the other work order item lists that read no quick search text are.
        WorkOrderItemListUI ui = new WorkOrderItemListUI(false) {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().findDueWorkOrderItemListResults(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getDueWorkOrderItemListResultsCount();
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageDueSearchPane.PastDueWOItems");
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageDueSearchPane.PastDueWOItems"));
        return ui;
    }
}
