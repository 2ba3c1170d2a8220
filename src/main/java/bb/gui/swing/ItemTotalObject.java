/*
 * Holds four order totals set at construction; it has no setters, so they never change afterwards.
 */
package bb.gui.swing;

import java.math.BigDecimal;

/**
 * The totals of an order's items: the subtotal, the discount given, the tax and the grand total.
 */
public class ItemTotalObject {

	/**
	 * These zero defaults are always replaced by the constructor's arguments, nulls included.
	 */
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxTotal = BigDecimal.ZERO;
	private BigDecimal grandTotal = BigDecimal.ZERO;

	public ItemTotalObject(BigDecimal subTotal, BigDecimal discount, BigDecimal taxTotal,
			BigDecimal grandTotal) {
		this.subTotal = subTotal;
		this.discount = discount;
		this.taxTotal = taxTotal;
		this.grandTotal = grandTotal;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public BigDecimal getTaxTotal() {
		return taxTotal;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}
}
