/*
 * Pairs a margin amount with its percent for one table cell. It is ordered by the amount, and the
 * text separator can be overridden by a subclass.
 */
package bb.gui.base;

import bb.gui.ClientUtil;

import java.math.BigDecimal;

/**
 * A margin amount with its percentage, shown in one table cell as "120.00 / 15.00%".
 */
public class MarginAndMarginPercent implements Comparable<MarginAndMarginPercent> {

    private BigDecimal margin;

    private BigDecimal marginPercent;

    public MarginAndMarginPercent(BigDecimal margin, BigDecimal marginPercent) {
        // Nulls become zero, so compareTo and toString never meet a null, and getters never return
        // null.
        this.margin = margin == null ? BigDecimal.ZERO : margin;
        this.marginPercent = marginPercent == null ? BigDecimal.ZERO : marginPercent;
    }

    public BigDecimal getMargin() {
        return margin;
    }

    public BigDecimal getMarginPercent() {
        return marginPercent;
    }

    public int compareTo(MarginAndMarginPercent o) {
        // Only the amount decides the order; two cells with equal amounts compare equal even when
        // their percents differ.
        return o == null ? 1 : margin.compareTo(o.margin);
    }

    /**
     * Subclasses override this to change only the separator; the row variant uses a line break.
     */
    protected String getSeparator() {
        return " / ";
    }

    public String toString() {
        // With null inputs the text shows both values as zero, formatted to two digits, with a "%"
        // after the percent.
        return ClientUtil.getNumberStringWithTwoDigits(margin) + getSeparator()
                + ClientUtil.getNumberStringWithTwoDigits(marginPercent) + "%";
    }
}
