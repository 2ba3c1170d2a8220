/*
 * Stores a quantity, with null as zero, and a unit, with null as empty; it shows them separated by
 * a space and sorts by the quantity only.
 */
package bb.gui.base;

import bb.gui.ClientUtil;

import java.math.BigDecimal;

/**
 * A quantity with its unit, shown in one table cell as "12 EA".
 */
public class QtyAndUnit implements Comparable<QtyAndUnit> {

    private BigDecimal qty;

    private String unit;

    public QtyAndUnit(BigDecimal qty, String unit) {
        this.qty = qty == null ? BigDecimal.ZERO : qty;
        this.unit = unit == null ? "" : unit;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public String getUnit() {
        return unit;
    }

    public int compareTo(QtyAndUnit o) {
        // Any value sorts after null, and equal quantities in different units compare equal.
        return o == null ? 1 : qty.compareTo(o.qty);
    }

    public String toString() {
        return ClientUtil.getNumberString(qty) + " " + unit;
    }
}
