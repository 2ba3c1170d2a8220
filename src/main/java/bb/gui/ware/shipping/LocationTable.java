/*
 * Gives ITrackingNumerTable the row property keys of a location table: bb2.pk.location for the
 * location and bb2.onHandQuantity for the quantity on hand.
 */
package bb.gui.ware.shipping;

import bb.gui.ware.ITrackingNumerTable;
import bb.gui.swing.HyperElementTable;

/**
 * Table of the locations a part is shipped or issued from: one row per on-hand record, the new
 * quantity taken from it in "newQtyShipped".
 */
public class LocationTable extends HyperElementTable implements ITrackingNumerTable {

    public String getLocationKey() {
        return "bb2.pk.location";
    }

    public String getQtyKey() {
        return "bb2.onHandQuantity";
    }
}
