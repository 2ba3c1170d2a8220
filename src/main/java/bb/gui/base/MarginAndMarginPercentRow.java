/*
 * Shows the margin percent on a second line under the amount, changing only the separator.
 */
package bb.gui.base;

import java.math.BigDecimal;

/**
 * A margin amount with its percentage in one table cell, the percentage on a second line.
 */
public class MarginAndMarginPercentRow extends MarginAndMarginPercent {

    public MarginAndMarginPercentRow(BigDecimal margin, BigDecimal marginPercent) {
        super(margin, marginPercent);
    }

    protected String getSeparator() {
        // The line break makes the cell two lines high.
        return "\n";
    }
}
