/*
 * Pairs an order number with a Byte ii. The two-argument constructor takes the order number first,
 * the reverse of the order used in equals and hashCode.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an order boilerplate; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class OrderBoilerplatePK implements Serializable {

	/**
	 * As a Byte, ii holds only -128 through 127, and it may be null.
	 */
	private Byte ii;
	private String orderNumber;

	public OrderBoilerplatePK() {
	}

	public OrderBoilerplatePK(String orderNumber, Byte ii) {
		this.orderNumber = orderNumber;
		this.ii = ii;
	}

	public Byte getIi() {
		return ii;
	}

	public void setIi(Byte ii) {
		this.ii = ii;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public boolean equals(Object other) {
		if (!(other instanceof OrderBoilerplatePK))
			return false;
		OrderBoilerplatePK castOther = (OrderBoilerplatePK) other;
		return new EqualsBuilder()
				.append(this.getIi(), castOther.getIi())
				.append(this.getOrderNumber(), castOther.getOrderNumber())
				.isEquals();
	}

	/**
	 * Appends ii before orderNumber. With HashCodeBuilder's default seeds 17 and 37, ii = 1 and a
	 * null order number give (17*37 + 1) * 37 = 23310.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getIi())
				.append(getOrderNumber())
				.toHashCode();
	}
}
