/*
 * Joins a locations pane and an orders pane for one order item being received. Both panes are fed
 * the same item, and their details are merged into one list. The locations pane gets this pane as
 * its parent, so its checks can read the quantity the orders pane takes.
 */
package bb.gui.ware;

import bb.common.ReceiverItemDetailAgent;
import bb.common.ReceiverShipAgent;
import bb.common.ReceivingItemResult;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

import twaver.table.TElementTable;

/**
 * Where an order item's received quantity goes: the locations of its part (ReceivingLocationsPane)
 * and the orders waiting for it (ReceivingToOrdersPane). The orders pane is the first child, so a
 * search down the first children finds it.
 */
public class ReceivingToPane extends JPanel {
    /**
     * Built before the orders pane; until that field is set, the locations pane counts the orders
     * as zero.
     */
    ReceivingLocationsPane locationPane;
    ReceivingToOrdersPane orderPane;
    private ReceivingItemResult item;

    public ReceivingToPane(boolean isWO) {
        this(isWO, true);
    }

    /**
     * @param isWO true when a work order receives (negative quantities allowed)
     * @param canAddLocation true to let the user receive to a location the part is not in yet
     */
    public ReceivingToPane(boolean isWO, boolean canAddLocation) {
        super(new BorderLayout(0, 5));
        locationPane = new ReceivingLocationsPane(this, isWO, canAddLocation);
        orderPane = new ReceivingToOrdersPane(this);
        // Added before the locations pane, so it becomes child zero.
        add(orderPane, BorderLayout.SOUTH);
        add(locationPane, BorderLayout.CENTER);
    }

    public void setUIData(ReceivingItemResult item) {
        this.item = item;
        // Both panes get the same item, the locations pane first.
        locationPane.setUIData(item);
        orderPane.setUIData(item);
    }

    public TElementTable getLocationTable() {
        return locationPane.getTable();
    }

    public ReceivingLocationsPane getReceivingLocationsPane() {
        return locationPane;
    }

    public ReceivingToOrdersPane getReceivingToOrdersPane() {
        return orderPane;
    }

    /**
     * The details of the locations followed by those of the orders; for an "NA" part the orders
     * pane alone says where the quantity goes.
     */
    public Collection<ReceiverItemDetailAgent> getReceiverItemDetails() {
        List<ReceiverItemDetailAgent> list = new ArrayList<ReceiverItemDetailAgent>();
        // For an NA part the location rows are left out entirely.
        if (!locationPane.isNA()) {
            list.addAll(locationPane.getReceiverItemDetails());
        }
        for (ReceiverItemDetailAgent detail : orderPane.getReceiverItemDetails()) {
            // Order details with no quantity or a zero quantity are dropped.
            if (detail.getReceivedQty() == null || detail.getReceivedQty().signum() == 0) {
                continue;
            }
            // An order detail with no cost of its own takes the item's cost per unit.
            if (item != null && detail.getCost() == null) {
                detail.setCost(item.getCostPerUnit());
            }
            list.add(detail);
        }
        return list;
    }

    /**
     * The receipt carries only the serials the item pane gives it; the locations and orders of this
     * pane go with the item (getReceiverItemDetails), so nothing is added here.
     */
    public void setReceiverShipAgent(ReceiverShipAgent agent) {
    }

    /**
     * "order.item" of an item that may not be received in full, or null when it may.
     */
    public String getCanReceiveAllFlag() {
        // No item, or one receivable in full, gives null; order "WO5" with item "2" gives "WO5.2".
        if (item == null || item.isItemReceivableAll()) {
            return null;
        }
        return item.getOrderNumber() + "." + item.getOrderItemNumber();
    }
}
