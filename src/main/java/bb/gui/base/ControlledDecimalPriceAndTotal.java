/*
 * Holds a price and a total for one table cell, ordered by price and shown as "price / total" with
 * separate formats; BB2Node.writeObject splits it back into two properties.
 */
package bb.gui.base;

import bb.gui.ClientUtil;

import java.math.BigDecimal;

/**
 * An item's unit price (with the company's number of decimals) and its total, shown in one table
 * cell as "price / total".
 */
public class ControlledDecimalPriceAndTotal implements Comparable<ControlledDecimalPriceAndTotal> {

    private BigDecimal price;

    private BigDecimal total;

    public ControlledDecimalPriceAndTotal(BigDecimal price, BigDecimal total) {
        // Nulls become zero so compareTo and toString never meet null.
        this.price = price == null ? BigDecimal.ZERO : price;
        this.total = total == null ? BigDecimal.ZERO : total;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public int compareTo(ControlledDecimalPriceAndTotal o) {
        // Only the price orders cells, so equal prices compare as 0 whatever the totals; any value
        // sorts above null.
        return o == null ? 1 : price.compareTo(o.price);
    }

    public String toString() {
        return ClientUtil.getNumberStringControlledDecimal(price) + " / " + ClientUtil.getNumberStringWithTwoDigits(total);
    }
}
