/*
 * Reads a work order number and an item number from two text fields and checks that both are
 * filled. It then fetches that item's part detail and returns it in a WorkOrderItemPartDetailUI. A
 * null return means no result window; the user has already been shown a message by then.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemPartDetailResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import javax.swing.JTextField;

/**
 * Home page lookup of the parts of a work order item (what it needs and what was issued to it),
 * given the work order and item number.
 */
public class WorkOrderIssueHomePageLookupSearchPane extends HomePageDoubleRowSearchPane {

    /**
     * Labels come first, then the two text fields, then the button text. The first field is then
     * prefilled with the text from ClientUtil.getSearchPrefixWithYear("W").
     */
    public WorkOrderIssueHomePageLookupSearchPane() {
        super(WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.WO"),
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.Item"), new JTextField(), new JTextField(),
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.LookupWOItemParts"));
        ((JTextField) getComponentOne()).setText(ClientUtil.getSearchPrefixWithYear("W"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The work order number is trimmed and upper-cased, so " w123 " becomes "W123". The item
        // number is only trimmed.
        String woNumber = ((JTextField) getComponentOne()).getText().trim().toUpperCase();
        String itemNumber = ((JTextField) getComponentTwo()).getText().trim();
        // The work order field is checked before the item field, so when both are empty only the
        // work order field is reported.
        if (woNumber.length() == 0) {
            CommonUI.showInputRequied(getComponentOne(), WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.WO"));
            return null;
        }
        if (itemNumber.length() == 0) {
            CommonUI.showInputRequied(getComponentTwo(), WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.Item"));
            return null;
        }
        WorkOrderItemPartDetailResult result = WorkOrderServerActionManager.getInstance().getPartDetailResult(
                new WorkOrderItemPK(woNumber, itemNumber));
        // A null result means the server found no part detail for that key, so no window opens.
        if (result == null) {
            CommonUI.showNoData(this);
            return null;
        }
        WorkOrderItemPartDetailUI ui = new WorkOrderItemPartDetailUI();
        ui.setVO(result);
        return ui;
    }
}
