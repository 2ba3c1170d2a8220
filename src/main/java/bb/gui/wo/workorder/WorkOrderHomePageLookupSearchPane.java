/*
 * Opens a single work order from the number typed. The field starts with the "W" prefix and the
 * year, as ClientUtil builds them. Empty input shows the required-input message and returns null.
 * Any other input goes to WorkOrderActionManager.createWorkOrderUI.
 */
package bb.gui.wo.workorder;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.wo.WorkOrderUtil;

/**
 * Home page lookup that opens the work order whose number is typed.
 */
public class WorkOrderHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public WorkOrderHomePageLookupSearchPane() {
        super(WorkOrderUtil.getString("WorkOrderHomePageLookupSearchPane.LookupWO"), true);
        // Pre-fills the "W" prefix plus year so the user only types the rest of the number.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("W"));
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // Only an empty string is caught here, and null is returned so nothing opens.
        if (input.length() == 0) {
            CommonUI.showInputRequied(this, WorkOrderUtil.getString("WorkOrderHomePageLookupSearchPane.WONumber"));
            return null;
        }
        // Tells the user itself when the work order does not exist.
        return WorkOrderActionManager.createWorkOrderUI(this, input);
    }
}
