/*
 * Static factories for the two tables of an on-loan order, shipped items and received items. Each
 * builds an attribute list, one entry per column with a bb2. property key, a localized header and
 * usually a renderer, registers the list for BB2Node elements and then calls initExtendColumn. The
 * rows shown must therefore be BB2Node elements carrying these property keys. The columns are
 * declared in the order they are added.
 */
package bb.gui.ware.loan;

import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.ShipperRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The tables of what an on-loan order shipped and what came back of it.
 */
public class OnLoanUITablePane {

    /**
     * Only the static factories are used; the class is never instantiated.
     */
    private OnLoanUITablePane() {
    }

    /**
     * The on-loan shipper items (LnShipperItemListResult rows).
     */
    public static HyperElementTable createShipperTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Only the shipper table uses ShipperRenderer for the shipper number; the receiver table
        // centres it instead.
        attributes.add(HyperElementTable.createClientProperty("bb2.lnShipperNumber", WareHouseUtil.getString("OnLoanUITablePane.Shipper"), false,
                new ShipperRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.lnShipperItemNumber", WareHouseUtil.getString("OnLoanUITablePane.Item"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.dateShipped", WareHouseUtil.getString("OnLoanUITablePane.DateShipped"), false,
                new DateRenderer()));
        // A compound key naming a BB2Part object with its partNumber, partType and partFrom
        // properties, drawn by BB2PartRenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
                WareHouseUtil.getString("OnLoanUITablePane.Part"), false, new BB2PartRenderer()));
        // Description takes the overload with a trailing boolean instead of a renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("OnLoanUITablePane.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.loanQuantity", WareHouseUtil.getString("OnLoanUITablePane.LoanQty"), false,
                new RightRenderer()));
        // The shipper table reads quantityShip and quantityRec, while the receiver table reads
        // quantityShipped and quantityReceived, so a column cannot be copied between the tables
        // without changing its key.
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityShip", WareHouseUtil.getString("OnLoanUITablePane.QtyShipped"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityRec", WareHouseUtil.getString("OnLoanUITablePane.QtyReceived"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("OnLoanUITablePane.Unit"), false,
                new CenteredRenderer()));
        // No renderer argument, so the serial number gets the table's default rendering.
        attributes.add(HyperElementTable.createClientProperty("bb2.serialNumber", WareHouseUtil.getString("OnLoanUITablePane.Serial"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("OnLoanUITablePane.Status"), false,
                new StatusRenderer()));
        // Registration comes after the list is complete, so the attributes apply to BB2Node
        // elements.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        // Called after registration, as in both factories.
        table.initExtendColumn();
        return table;
    }

    /**
     * The on-loan receiver items (OnloanReceiverItemListResult rows), eleven columns.
     */
    public static HyperElementTable createReceiverTable() {
        // Receiver rows, eleven columns; unlike the shipper table it adds a separate part type
        // column and a location column, and it has no loan quantity, unit or serial number.
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.onloanReceiverNumber", WareHouseUtil.getString("OnLoanUITablePane.Receiver"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onloanReceiverItemNumber", WareHouseUtil.getString("OnLoanUITablePane.Item"),
                false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.lnShipperNumber", WareHouseUtil.getString("OnLoanUITablePane.Shipper"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.receivedDate", WareHouseUtil.getString("OnLoanUITablePane.DateReceived"), false,
                new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
                WareHouseUtil.getString("OnLoanUITablePane.Part"), false, new BB2PartRenderer()));
        // Part type appears both inside the compound part column and as its own centred column.
        attributes.add(HyperElementTable.createClientProperty("bb2.partType", WareHouseUtil.getString("OnLoanUITablePane.Type"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityShipped", WareHouseUtil.getString("OnLoanUITablePane.QtyShipped"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityReceived", WareHouseUtil.getString("OnLoanUITablePane.QtyReceived"),
                false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("OnLoanUITablePane.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("OnLoanUITablePane.Location"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("OnLoanUITablePane.Status"), false,
                new StatusRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }
}
