/*
 * Opens a list of cancelled work orders from a home page entry with no inputs. Query and count
 * pass the same fixed filters, and the header is set once rather than computed.
 */
package bb.gui.wo.workorder;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * Home page entry that lists the cancelled work orders.
 */
public class WorkOrderHomePageSearchCancelledPane extends HomePageBaseSearchPane {

    /**
     * One shared array holds the status filter and is used by both the query and the count.
     */
    private static final String[] CANCELLED = new String[] { "CANCELLED" };

    public WorkOrderHomePageSearchCancelledPane() {
        super(WorkOrderUtil.getString("WorkOrderHomePageSearchCancelledPane.SearchCancelledWO"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderListUI ui = new WorkOrderListUI(false) {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The other two filters are always empty, so only the status narrows the list.
                return WorkOrderServerActionManager.getInstance().findWorkOrderListResults("", CANCELLED, "", firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getWorkOrderListResultsCount("", CANCELLED, "");
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageSearchCancelledPane.Title"));
        // Set here, since this list does not override getHeaderTitle.
        ui.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomePageSearchCancelledPane.CancelledWOs"));
        return ui;
    }
}
