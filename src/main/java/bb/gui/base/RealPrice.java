/*
 * Computes the discounted price once in the constructor and keeps only the result, which both
 * display and sorting use.
 */
package bb.gui.base;

import bb.gui.ClientUtil;

import java.math.BigDecimal;

/**
 * The net price of an item: its price less its discount percentage, e.g. 10.00 at 15% gives 8.50.
 */
public class RealPrice implements Comparable<RealPrice> {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private BigDecimal value;

    public RealPrice(BigDecimal price, BigDecimal discount) {
        BigDecimal p = price == null ? BigDecimal.ZERO : price;
        BigDecimal d = discount == null ? BigDecimal.ZERO : discount;
        // A null price or discount counts as zero. Result scale is the price's scale, at least 2,
        // plus 2: 10.00 at 15 gives 10.00 × 85 = 850.00, divided by 100 at scale 4 is 8.5000.
        value = p.multiply(HUNDRED.subtract(d)).divide(HUNDRED, Math.max(p.scale(), 2) + 2, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getValue() {
        return value;
    }

    public int compareTo(RealPrice o) {
        return o == null ? 1 : value.compareTo(o.value);
    }

    public String toString() {
        return ClientUtil.getNumberStringControlledDecimal(value);
    }
}
