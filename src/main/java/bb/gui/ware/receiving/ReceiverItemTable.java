/*
 * Defines the receiver item table's columns, each bound to a bb2-prefixed client property of a
 * BB2Node row and drawn by its own renderer. Clicking the first column's cell fetches that item
 * again from the warehouse server. It then opens a ReceiverItemUI tab filled with the fresh copy.
 * Server errors are shown in a dialog over the clicked component.
 */
package bb.gui.ware.receiving;

import bb.common.ReceiverItemVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ColorfulRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.CustomRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The items of a receiver: item number (a link to the item's detail), part type, quantity
 * received, cost, tax, discount, extended price, quantity traced, serial and status.
 */
public class ReceiverItemTable extends HyperElementTable {

    public ReceiverItemTable() {
        // The order of the additions sets the column order, and each header text comes from a
        // WareHouseUtil resource key.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.receiverItemNumber", WareHouseUtil.getString("ReceiverItemTable.ID"), false,
                new ReceiverItemDetailRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.poItemNumber", WareHouseUtil.getString("ReceiverItemTable.POItem"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType", WareHouseUtil.getString("ReceiverItemTable.Type"), false,
                new CenteredRenderer()));
        // Quantity received is drawn by a ColorfulRenderer set to red.
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityReceived", WareHouseUtil.getString("ReceiverItemTable.QtyRec"), false,
                new ColorfulRenderer(Color.RED)));
        attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit", WareHouseUtil.getString("ReceiverItemTable.CostUnit"), false,
                new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.taxRate", WareHouseUtil.getString("ReceiverItemTable.Tax"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.discount", WareHouseUtil.getString("ReceiverItemTable.Disc"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice", WareHouseUtil.getString("ReceiverItemTable.ExtPrice"), false,
                new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityTraced", WareHouseUtil.getString("ReceiverItemTable.QtyTraced"), false,
                new RightRenderer()));
        // Unlike the other columns, the serial column passes a boolean where the others pass a
        // renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.serial", WareHouseUtil.getString("ReceiverItemTable.SerialID"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("ReceiverItemTable.POStatus"), false,
                new StatusRenderer()));
        // The columns are registered for BB2Node, the same class the table is then set to show, so
        // rows are expected to be BB2Node elements.
        registerElementClassAttributes(BB2Node.class, attributes);
        setElementClass(BB2Node.class);
        initExtendColumn();
    }

    /**
     * A receiver item cell: a click opens the item's detail (read again from the server) as a tab.
     */
    public static class ReceiverItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {
        public void actionPerformed(Component parent, Object value) {
            // A cell value that is not a ReceiverItemVO, including null, makes the click do
            // nothing.
            if (!(value instanceof ReceiverItemVO)) {
                return;
            }
            ReceiverItemVO item = (ReceiverItemVO) value;
            try {
                // Only the clicked item's key is used, so the tab shows the server's current copy
                // rather than the row. A null result opens nothing.
                ReceiverItemVO vo = WarehouseServerActionManager.getInstance().getReceiverItemByPK(item.getPk());
                if (vo == null) {
                    return;
                }
                ReceiverItemUI ui = new ReceiverItemUI();
                ui.setVO(vo);
                AbstractMainUI.getInstance().showTab(ui);
            } catch (ServerActionException e) {
                // A ServerActionException is reported against the component passed in as parent,
                // and no tab is opened.
                ClientUtil.showException(parent, e);
            }
        }
    }
}
