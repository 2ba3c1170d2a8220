/*
 * Pairs a Money price with a BigDecimal discount; both start null, and nothing here combines them
 * into a net price.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A vendor's price for a part at a quantity, with its discount.
 */
public class VendorPriceAgent implements Serializable {

	private Money price;
	private BigDecimal discount;

	public VendorPriceAgent() {
	}

	public Money getPrice() {
		return price;
	}

	public void setPrice(Money price) {
		this.price = price;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}
}
