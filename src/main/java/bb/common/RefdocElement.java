/*
 * Serializable value for one reference document entry, built empty or from all three fields.
 * Equality and hashing use the order number, item number and quantity together.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * One reference document of an order item: the referenced order and item number, and the
 * quantity the reference covers.
 */
public class RefdocElement implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderNumber;
	private String itemNumber;
	private BigDecimal qty;

	public RefdocElement() {
	}

	public RefdocElement(String orderNumber, String itemNumber, BigDecimal qty) {
		this.orderNumber = orderNumber;
		this.itemNumber = itemNumber;
		this.qty = qty;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	/**
	 * The reference as it is written elsewhere, order number and item number joined by a dot,
	 * e.g. "W100.2".
	 */
	public String getRefDocString() {
		// String concatenation writes a null field as the text null, so an entry with no item
		// number gives "W100.null".
		return orderNumber + "." + itemNumber;
	}

	public boolean equals(Object other) {
		if (!(other instanceof RefdocElement)) {
			return false;
		}
		RefdocElement o = (RefdocElement) other;
		// qty is compared with BigDecimal.equals, which counts scale, so entries with quantities
		// 1.0 and 1.00 are unequal.
		return new EqualsBuilder().append(orderNumber, o.orderNumber).append(itemNumber, o.itemNumber)
				.append(qty, o.qty).isEquals();
	}

	public int hashCode() {
		// BigDecimal hashCode also depends on scale, so the hash stays consistent with equals.
		return new HashCodeBuilder().append(orderNumber).append(itemNumber).append(qty).toHashCode();
	}
}
