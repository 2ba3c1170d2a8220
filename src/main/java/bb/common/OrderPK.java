/*
 * Holds an order number and an item number and compares by both. The constructor takes the order
 * number first, while equals and hashCode read the item number first.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Key of one order line: order number and item number, whatever the order type.
 */
public class OrderPK implements Serializable {

	private String itemNumber;
	private String orderNumber;

	public OrderPK() {
	}

	public OrderPK(String orderNumber, String itemNumber) {
		this.orderNumber = orderNumber;
		this.itemNumber = itemNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public boolean equals(Object other) {
		// instanceof rejects null and other types, and it also lets a subclass instance compare
		// equal.
		if (!(other instanceof OrderPK))
			return false;
		OrderPK castOther = (OrderPK) other;
		return new EqualsBuilder()
				.append(this.getItemNumber(), castOther.getItemNumber())
				.append(this.getOrderNumber(), castOther.getOrderNumber())
				.isEquals();
	}

	/**
	 * Two null fields give 17*37*37 = 23273 under HashCodeBuilder's default seeds. The append
	 * order fixes every hash value, though not equality.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getItemNumber())
				.append(getOrderNumber())
				.toHashCode();
	}
}
