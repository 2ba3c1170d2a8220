/*
 * Lists work order items by part number prefix. The constructor pairs a part number browser with a
 * part type combo box. The search result UI first checks the part number and then returns a list
 * that reads both inputs again by index on every query, count and header. The part type "ALL" is
 * sent as an empty string.
 */
package bb.gui.wo.workorder;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * Home page search that lists the work order items whose part number starts with the typed text,
 * for one part type or all.
 */
public class WorkOrderHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

    public WorkOrderHomePageByPNSearchPane() {
        super(EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"),
                EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType"),
                new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
                WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.SearchWObyPN"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Component one is the part number browser passed to the constructor.
        final PartNumberBrowsePane txtPN = (PartNumberBrowsePane) getComponentOne();
        // When the check fails, null is returned and no list opens.
        if (!EngineeringUtil.checkPartNumberInput(txtPN.getTextField(), false)) {
            return null;
        }
        WorkOrderItemListUI ui = new WorkOrderItemListUI(false) {
            // Read on every query, so a search from the list's own inputs takes effect.
            private String getPartNumber() {
                Object number = getValue(0);
                // The part number is sent as it is read, with no trimming or upper-casing in this
                // method.
                return number == null ? "" : number.toString();
            }

            private String getPartType() {
                Object type = getValue(1);
                // Both a null part type and "ALL" become "", so only a real type is sent to the
                // server.
                return type == null || "ALL".equals(type) ? "" : type.toString();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().findWorkOrderItemListResultsByPartNumberLike(
                        getPartNumber(), getPartType(), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getWorkOrderItemListResultsCountByPartNumberLike(
                        getPartNumber(), getPartType());
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.WOItemsOfPart",
                        new Object[] { getPartNumber(), getValue(1) });
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.Title"));
        return ui;
    }
}
