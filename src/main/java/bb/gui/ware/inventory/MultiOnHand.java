/*
 * Builds, once in the constructor, newline-separated text of the quantities held in a map's
 * PartOnhandAndCostResult values, which toString returns for a table cell.
 */
package bb.gui.ware.inventory;

import bb.common.PartOnhandAndCostResult;
import bb.gui.ClientUtil;

import java.util.Iterator;
import java.util.Map;

/**
 * The quantities on hand of a part at its locations (the values of its locates map, location to
 * quantity and cost) shown in one table cell, one a line in the order of MultiLocation.
 */
public class MultiOnHand {

    private String text = "";

    public MultiOnHand(Map locates) {
        if (locates == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Iterator it = locates.values().iterator(); it.hasNext();) {
            PartOnhandAndCostResult onhand = (PartOnhandAndCostResult) it.next();
            if (sb.length() > 0) {
                sb.append("\n");
            }
            // A null value still yields an empty line, so line n stays on the nth entry;
            // quantities are formatted by ClientUtil.getNumberString.
            sb.append(onhand == null ? "" : ClientUtil.getNumberString(onhand.getQty()));
        }
        text = sb.toString();
    }

    public String toString() {
        return text;
    }
}
