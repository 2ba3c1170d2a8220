/*
 * Reuses the purchase order receive window for a work order. setVO adds the order number to the
 * title and the sales/work order check box is hidden. OK sends the agent through
 * makeWorkOrderReceiver, and retrieveVO fetches the work order receiving result again by order
 * number.
 */
package bb.gui.ware.receiving;

import bb.common.ReceiverAgent;
import bb.common.ReceivingResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.ware.WareHouseUtil;

/**
 * Receiving the parts a work order made: the receive window of a purchase order, filled from the
 * work order's receiving result and sent as a work order receiver.
 */
public class WorkOrderReceiveUI extends PurchaseOrderReceiveUI {

    public WorkOrderReceiveUI() {
        super();
    }

    public void setVO(ReceivingResult result) {
        super.setVO(result);
        if (result != null) {
            // A null result keeps the parent's title unchanged.
            setTitle(WareHouseUtil.getString("WorkOrderReceiveUI.ReceivePartsFrom") + " " + result.getOrderNumber());
        }
    }

    protected boolean needShowSOWOCheckBox() {
        return false;
    }

    /**
     * Sends the quantities entered as a work order receiver and closes the window.
     */
    protected void okAction() {
        ReceiverAgent agent = getAgent();
        if (agent == null) {
            return;
        }
        // A missing or empty item list stops with a message, and nothing is sent.
        if (agent.getItems() == null || agent.getItems().isEmpty()) {
            CommonUI.showMessage(this, WareHouseUtil.getString("WorkOrderReceiveUI.NOItemstoreceive"));
            return;
        }
        try {
            String receiverNumber = WarehouseServerActionManager.getInstance().makeWorkOrderReceiver(agent);
            // A null receiver number only skips the message; the window still closes.
            if (receiverNumber != null) {
                CommonUI.showMessage(this, WareHouseUtil.getString("WorkOrderReceiveUI.Received", receiverNumber));
            }
            dispose();
        } catch (ServerActionException e) {
            // On a server error the window stays open with its quantities, so the user can try
            // again.
            ClientUtil.showException(this, e);
        }
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // The key is ignored; the order number comes from the result held by the parent window, so
        // setVO must have run first.
        return WarehouseServerActionManager.getInstance().getWorkOrderReceivingResult(result.getOrderNumber());
    }
}
