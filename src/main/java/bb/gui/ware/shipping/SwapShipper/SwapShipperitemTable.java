/*
 * Builds the five read-only columns of a swap shipper's item table and registers them for BB2Node.
 * Each column binds a property path of the row to a localized header and a renderer.
 */
package bb.gui.ware.shipping.SwapShipper;

import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The items of a swap shipper: item, part, quantity to swap, quantity shipped and unit.
 */
public class SwapShipperitemTable extends HyperElementTable {

    public SwapShipperitemTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The item header comes from GeneralUtil, while the part and shipped quantity columns
        // reuse the transfer order table's keys.
        attributes.add(createClientProperty("bb2.pk.swapShipperItemNumber", GeneralUtil.getString("General.Item"), false, new CenteredRenderer()));
        attributes.add(createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
                WareHouseUtil.getString("TransferOrderItemsTable.PartNumber"), false, new BB2PartRenderer()));
        // Both quantity columns use a NumberRenderer. Every column passes false here, so none of
        // them can be typed.
        attributes.add(createClientProperty("bb2.swapQty", WareHouseUtil.getString("SwapShipperitemTable.SwapQty"), false, new NumberRenderer()));
        attributes.add(createClientProperty("bb2.shippedQty", WareHouseUtil.getString("TransferOrderItemsTable.ShippedQty"), false,
                new NumberRenderer()));
        attributes.add(createClientProperty("bb2.unit", WareHouseUtil.getString("SwapShipperitemTable.Unit"), false, new CenteredRenderer()));
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
    }
}
