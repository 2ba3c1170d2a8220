/*
 * Builds the columns of a shipper's item table. Each column binds a property path of the row node
 * to a localized header, an editable flag and, for most columns, a renderer. All columns are
 * registered for BB2Node rows in one list. The constructor's editable flag reaches only the serial
 * and comments columns and the table as a whole.
 */
package bb.gui.ware.shipping;

import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.SORenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The items of a shipper: item, sales order, part, description, quantity shipped, unit, price,
 * discount, tax, net amount, serial, status and invoice.
 */
public class ShipperItemTable extends HyperElementTable {

    /**
     * @param editable true to let the comments and serial be typed in the table
     */
    public ShipperItemTable(boolean editable) {
        // The list is built in the order the class comment names the columns, item first and
        // invoice last.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.shipperItemNumber", WareHouseUtil.getString("ShipperItemTable.Item"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.salesOrder", WareHouseUtil.getString("ShipperItemTable.SO"), false,
                new SORenderer()));
        // The part column reads one property path naming BB2Part with three fields joined by plus
        // signs, and one BB2PartRenderer draws them.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
                WareHouseUtil.getString("ShipperItemTable.Part"), false, new BB2PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("ShipperItemTable.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityShip", WareHouseUtil.getString("ShipperItemTable.QtyShipped"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("ShipperItemTable.Unit"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", WareHouseUtil.getString("ShipperItemTable.Price"), false,
                new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.discount", WareHouseUtil.getString("ShipperItemTable.Disc"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.taxRate", WareHouseUtil.getString("ShipperItemTable.Tax"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.arNet", WareHouseUtil.getString("ShipperItemTable.ExtPrice"), false,
                new NumberwithTwoRenderer()));
        // Serial and comments are the only columns whose editable flag follows the constructor
        // argument. Every other column is passed false, so a table built with true still lets only
        // these two be typed.
        attributes.add(HyperElementTable.createClientProperty("bb2.serialNumber", WareHouseUtil.getString("ShipperItemTable.Serial"), editable));
        attributes.add(HyperElementTable.createClientProperty("bb2.shipperItemComments", WareHouseUtil.getString("ShipperItemTable.Comments"),
                editable, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("ShipperItemTable.Status"), false,
                new StatusRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.invoiceNumber", WareHouseUtil.getString("ShipperItemTable.Invoice"), false,
                new CenteredRenderer()));
        // The attribute list is registered for BB2Node before that class is set as the element
        // class and before editing is switched on. initExtendColumn runs last, once all of these
        // are in place.
        registerElementClassAttributes(BB2Node.class, attributes);
        setElementClass(BB2Node.class);
        setEditable(editable);
        initExtendColumn();
    }
}
