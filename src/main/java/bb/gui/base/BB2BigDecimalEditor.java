/*
 * Edits decimal table cells, taking its options as text arguments and returning every value
 * rounded half-up to a fixed scale. Empty or rejected input yields zero at that scale, and display
 * formatting uses the same digit count.
 */
package bb.gui.base;

import bb.gui.ClientUtil;
import bb.gui.WindowUtil;

import java.math.BigDecimal;

import twaver.table.editor.BigDecimalEditor;

/**
 * A table cell editor for a decimal number, given back with a fixed number of decimals. Made from
 * its configuration "BB2BigDecimalEditor@negative|digits": whether negative numbers are allowed and
 * the number of decimals (4 when not given).
 */
public class BB2BigDecimalEditor extends BigDecimalEditor {

    private boolean negative = true;

    private int digit = 4;

    public BB2BigDecimalEditor() {
        this("true");
    }

    public BB2BigDecimalEditor(String negative) {
        this(negative, "4");
    }

    public BB2BigDecimalEditor(String negative, String digit) {
        super("table.alignment.number");
        // Anything other than "true" in any case, such as "false" or "no", forbids negatives.
        this.negative = "true".equalsIgnoreCase(negative);
        // digit must be whole-number text; anything else makes Integer.parseInt throw and the
        // editor is not made.
        this.digit = Integer.parseInt(digit.trim());
        WindowUtil.addSelectAllAndPopuMenu(getComponent());
    }

    /**
     * The number typed with the editor's decimals; zero when the text is empty or no number
     * allowed.
     */
    public Object getCellEditorValue() {
        Object obj = super.getCellEditorValue();
        // The negative flag is passed to ClientUtil.isDoubleDigit along with the text.
        if (obj == null || !ClientUtil.isDoubleDigit(obj.toString(), negative)) {
            // With digit 4 this gives 0.0000; no rounding mode is needed since zero has no digits
            // to drop.
            return BigDecimal.ZERO.setScale(digit);
        }
        if (obj instanceof BigDecimal) {
            return ((BigDecimal) obj).setScale(digit, BigDecimal.ROUND_HALF_UP);
        }
        // Other values go through ClientUtil.getStringNumber on their text; with digit 4, 1.23456
        // becomes 1.2346.
        return new BigDecimal(ClientUtil.getStringNumber(obj.toString())).setScale(digit, BigDecimal.ROUND_HALF_UP);
    }

    protected Object getDisplayValue(Object value) {
        if (value instanceof BigDecimal) {
            return ClientUtil.getNumberString((BigDecimal) value, digit);
        }
        return value;
    }
}
