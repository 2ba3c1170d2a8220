/*
 * Holds two nullable numbers for one cell. The display shows both, formatted by ClientUtil, while
 * sorting uses only the first.
 */
package bb.gui.base;

import bb.gui.ClientUtil;

import java.math.BigDecimal;

/**
 * Two numbers of an item shown in one table cell as "qty / qty2" (e.g. discount and tax rate,
 * quantity ordered and received); built from the configured column "Object:...QtyAndQty:a+b".
 */
public class QtyAndQty implements Comparable<QtyAndQty> {

    private BigDecimal qty;

    private BigDecimal qty2;

    public QtyAndQty(BigDecimal qty, BigDecimal qty2) {
        this.qty = qty;
        this.qty2 = qty2;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public BigDecimal getQty2() {
        return qty2;
    }

    public int compareTo(QtyAndQty o) {
        // A null first number sorts as zero, so null ties with 0 and precedes 5; qty2 is never
        // compared.
        BigDecimal a = qty == null ? BigDecimal.ZERO : qty;
        BigDecimal b = o == null || o.qty == null ? BigDecimal.ZERO : o.qty;
        return a.compareTo(b);
    }

    public String toString() {
        // A null side leaves that side blank around the fixed " / " separator.
        return (qty == null ? "" : ClientUtil.getNumberString(qty)) + " / " + (qty2 == null ? "" : ClientUtil.getNumberString(qty2));
    }
}
