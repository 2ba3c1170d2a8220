/*
 * Reads a percent discount from free text, returning zero for empty or non-numeric input and
 * capping values above 100.
 */
package bb.gui.base;

import bb.gui.ClientUtil;

import java.math.BigDecimal;

import javax.swing.JTextField;

/**
 * A text field for a discount in percent (0 to 100).
 */
public class DiscountTextField extends JTextField {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    public DiscountTextField() {
        super();
    }

    /**
     * The discount typed, limited to 0..100; zero when the field is empty or holds no number.
     */
    public BigDecimal getDiscount() {
        String text = getText().trim();
        // Empty or non-numeric text means no discount, so callers never get null.
        if (text.length() == 0 || !ClientUtil.isDoubleDigit(text, false)) {
            return BigDecimal.ZERO;
        }
        BigDecimal discount = new BigDecimal(ClientUtil.getStringNumber(text));
        // Values above 100 are cut to 100; for example "150" gives 100, while "12.5" is returned
        // unchanged.
        if (discount.compareTo(HUNDRED) > 0) {
            return HUNDRED;
        }
        return discount;
    }
}
