/*
 * Opens the list of open work order items from a home page entry with no inputs. The list's query
 * and count call two matching server methods, and the header and the window title use the same
 * text key.
 */
package bb.gui.wo.workorder;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * Home page entry that lists all the open work order items, the earliest due first; it takes no
 * input.
 */
public class WorkOrderHomePageOpenSearchPane extends HomePageBaseSearchPane {

    public WorkOrderHomePageOpenSearchPane() {
        super(WorkOrderUtil.getString("WorkOrderHomePageOpenSearchPane.SearchOpenWO"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderItemListUI ui = new WorkOrderItemListUI(false) {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Paging is left to the server: firstIndex and maxLength are passed on unchanged
                // from the list.
                return WorkOrderServerActionManager.getInstance().findOpenWorkOrderItemListResults(true, firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // Takes no filters, like the query, so the total matches the rows paged.
                return WorkOrderServerActionManager.getInstance().getOpenWorkOrderItemListResultsCount();
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageOpenSearchPane.OpenWOItems");
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageOpenSearchPane.OpenWOItems"));
        return ui;
    }
}
