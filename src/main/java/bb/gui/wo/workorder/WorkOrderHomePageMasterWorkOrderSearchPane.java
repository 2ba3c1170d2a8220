/*
 * Searches master work orders using four inputs: work order, related document, part number and
 * part type, read back by index 0 to 3. Rows are shown as WorkOrderItemInfoResult, and row actions
 * go through WorkOrderActionManager. The query and the count pass the same four values, so the
 * total matches the pages.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderItemInfoResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search of the master work order items (those with sub work orders), by work order,
 * related document and part.
 */
public class WorkOrderHomePageMasterWorkOrderSearchPane extends HomePageMultiRowSearchPane {

    public WorkOrderHomePageMasterWorkOrderSearchPane() {
        // Index map: 0 is the work order, 1 the related document, 2 the part number and 3 the part
        // type. The labels and components must stay in the same order as the getString indexes
        // below.
        super(new String[] {
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.WO"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.RelatedDoc"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber"),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartType") },
                new JComponent[] {
                        new JTextField(),
                        new JTextField(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox() },
                WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.SearchMasterWO"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI(false) {
            private String getString(int index) {
                // Turns a null input into "" and trims any other value, so an empty field reaches
                // the server as an empty string.
                Object value = getValue(index);
                return value == null ? "" : value.toString().trim();
            }

            protected Class getVOClass() {
                return WorkOrderItemInfoResult.class;
            }

            protected AbstractActionManager createActionManager() {
                return new WorkOrderActionManager(this);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The work order and part number are upper-cased, while the related document and
                // part type go as trimmed. A part type of "ALL" is passed as the text "ALL".
                return WorkOrderServerActionManager.getInstance().findAllMasterWorkOrder(getString(0).toUpperCase(),
                        getString(1), getString(2).toUpperCase(), getString(3), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // These must stay the same four arguments as in queryFromServer, so the count
                // matches the pages.
                return WorkOrderServerActionManager.getInstance().getAllMasterWorkOrderCount(getString(0).toUpperCase(),
                        getString(1), getString(2).toUpperCase(), getString(3));
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.MasterWOs");
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.MasterWOs"));
        return ui;
    }
}
