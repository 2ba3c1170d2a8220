/*
 * Turns a work order number and item number typed on the home page into an issue window. The
 * server is asked for that item's issuing result, and a WorkOrderIssueUI is opened on it only when
 * the result has items to issue.
 */
package bb.gui.ware.shipping;

import bb.common.IssuingResult;
import bb.common.WorkOrderItemPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.workorder.WOIssueVO;

import javax.swing.JTextField;

/**
 * Opens the window that issues parts to a work order item, given the work order and item number.
 */
public class ShippingHomeSearchWOIssuePane extends HomePageDoubleRowSearchPane {

    public ShippingHomeSearchWOIssuePane() {
        // The work order field starts filled with the prefix that getSearchPrefixWithYear builds
        // for "W".
        super(WareHouseUtil.getString("ShippingHomeSearchWOIssuePane.WO"), WareHouseUtil.getString("ShippingHomeSearchWOIssuePane.Item"),
                new JTextField(), new JTextField(), WareHouseUtil.getString("ShippingHomeSearchWOIssuePane.IssuePartsToWO"));
        ((JTextField) getComponentOne()).setText(ClientUtil.getSearchPrefixWithYear("W"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        String woNumber = ((JTextField) getComponentOne()).getText().trim().toUpperCase();
        // The work order number is upper-cased, but the item number is only trimmed, and an empty
        // item number is not checked before the server call.
        String itemNumber = ((JTextField) getComponentTwo()).getText().trim();
        if (woNumber.length() == 0) {
            CommonUI.showInputRequied(getComponentOne(), WareHouseUtil.getString("ShippingHomeSearchWOIssuePane.WO"));
            return null;
        }
        IssuingResult result = WarehouseServerActionManager.getInstance().getWorkOrderItemIssuingResult(new WorkOrderItemPK(woNumber, itemNumber),
                false);
        // A null result, a null item list and an empty list all count as nothing to issue: the
        // user is told and null is returned instead of a window.
        if (result == null || result.getIssuingItems() == null || result.getIssuingItems().isEmpty()) {
            CommonUI.showMessage(this, WareHouseUtil.getString("ShippingHomeSearchWOIssuePane.NothingToIssue"));
            return null;
        }
        WorkOrderIssueUI ui = new WorkOrderIssueUI();
        ui.setVO(new WOIssueVO(result, false));
        return ui;
    }
}
