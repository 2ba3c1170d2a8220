/*
 * Shows the work order check list as a list whose rows are WorkOrderCheckListResult. The list is
 * built with the no-argument AbstractListUI constructor. With no search text, it pages through the
 * whole check list and its count. A quick search uses the upper-cased text for both the page and
 * the count. Row actions go to WorkOrderActionManager.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderCheckListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * Home page entry that lists the work orders waiting for approval; a row opens its work order,
 * whose status button approves it.
 */
public class WorkOrderHomePageCheckListPane extends HomePageBaseSearchPane {

    public WorkOrderHomePageCheckListPane() {
        super(WorkOrderUtil.getString("WorkOrderHomePageCheckListPane.WOCheckList"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            protected Class getVOClass() {
                return WorkOrderCheckListResult.class;
            }

            protected AbstractActionManager createActionManager() {
                // Row actions, such as opening a work order, go through WorkOrderActionManager,
                // which is given this list.
                return new WorkOrderActionManager(this);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().findAllWorkOrderCheckListResults(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getAllWorkOrderCheckListResultsCount();
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength)
                    throws ServerActionException {
                // The quick search text is upper-cased before the query and the count, so both are
                // filtered by the same key.
                return WorkOrderServerActionManager.getInstance().findWorkOrderCheckListResults(searchText.toUpperCase(),
                        firstIndex, maxLength);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getWorkOrderCheckListResultsCount(searchText.toUpperCase());
            }

            public String getHeaderTitle() {
                // The header uses the same bundle key as the window title.
                return WorkOrderUtil.getString("WorkOrderHomePageCheckListPane.WOCheckList");
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageCheckListPane.WOCheckList"));
        return ui;
    }
}
