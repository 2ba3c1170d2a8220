/*
 * Table of transfer order items, built entirely in the constructor. Each column is a client
 * property of the BB2Node elements, with its own label and renderer: quantities use
 * ControlledDecimalRenderer, the two costs CostControlledDecimalRenderer, dates DateRenderer and
 * the status StatusRenderer.
 */
package bb.gui.ware.inventory.transferorder;

import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The items of a transfer order, the thirteen columns of its printout: item, part, description,
 * quantities to transfer, shipped, received and in transit, average and standard cost, delivery and
 * desired dates, delay and status.
 */
public class TransferOrderItemsTable extends HyperElementTable {

    public TransferOrderItemsTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Every column passes false in the third argument, the position DepartmentLocationUI uses
        // to mark a column editable.
        attributes.add(createClientProperty("bb2.pk.transferOrderItemNumber", GeneralUtil.getString("General.Item"), false, new CenteredRenderer()));
        // The key names BB2Part and its fields partNumber, partType and partFrom, so the part
        // column is one cell drawn by BB2PartRenderer.
        attributes.add(createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
                WareHouseUtil.getString("TransferOrderItemsTable.PartNumber"), false, new BB2PartRenderer()));
        // The description passes true in place of a renderer, as DepartmentLocationUI does for its
        // description column.
        attributes.add(createClientProperty("bb2.description", GeneralUtil.getString("PartDescription"), false, true));
        attributes.add(createClientProperty("bb2.transferQty", WareHouseUtil.getString("TransferOrderItemsTable.TransferQty"), false,
                new ControlledDecimalRenderer()));
        attributes.add(createClientProperty("bb2.shippedQty", WareHouseUtil.getString("TransferOrderItemsTable.ShippedQty"), false,
                new ControlledDecimalRenderer()));
        attributes.add(createClientProperty("bb2.receivedQty", WareHouseUtil.getString("TransferOrderItemsTable.ReceivedQty"), false,
                new ControlledDecimalRenderer()));
        attributes.add(createClientProperty("bb2.intransitQty", WareHouseUtil.getString("TransferOrderItemsTable.intransitQty"), false,
                new ControlledDecimalRenderer()));
        attributes.add(createClientProperty("bb2.avgCost", GeneralUtil.getString("General.AvgCost"), false, new CostControlledDecimalRenderer()));
        attributes.add(createClientProperty("bb2.stdCost", GeneralUtil.getString("General.StdCost"), false, new CostControlledDecimalRenderer()));
        // Columns run in this order: delivery date, then delay days, then the desired date
        // labelled with the ArrivalDate string.
        attributes.add(createClientProperty("bb2.deliveryDate", WareHouseUtil.getString("TransferOrderItemsTable.DeliveryDate"), false,
                new DateRenderer()));
        attributes.add(createClientProperty("bb2.delayDays", WareHouseUtil.getString("TransferOrderItemsTable.DelayDays"), false, new RightRenderer()));
        attributes.add(createClientProperty("bb2.desiredDate", WareHouseUtil.getString("TransferOrderItemsTable.ArrivalDate"), false,
                new DateRenderer()));
        attributes.add(createClientProperty("bb2.status", GeneralUtil.getString("General.Status"), false, new StatusRenderer()));
        // Attributes are registered for BB2Node before it is set as the element class and before
        // the extended column is initialised.
        registerElementClassAttributes(BB2Node.class, attributes);
        setElementClass(BB2Node.class);
        initExtendColumn();
    }
}
