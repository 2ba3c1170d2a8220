/*
 * Identifies a swap shipper item by its shipper number plus its item number; equality and hashing
 * read exactly those two fields. The two-argument constructor builds a complete key in one call,
 * while the no-argument one leaves both fields null for the setters.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a swap shipper item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class SwapShipperItemPK implements Serializable {

	private String swapShipperNumber;
	private String swapShipperItemNumber;

	public SwapShipperItemPK() {
	}

	/**
	 * Either argument may be null; both are stored as given with no check.
	 */
	public SwapShipperItemPK(String swapShipperNumber, String swapShipperItemNumber) {
		this.swapShipperNumber = swapShipperNumber;
		this.swapShipperItemNumber = swapShipperItemNumber;
	}

	public String getSwapShipperNumber() {
		return swapShipperNumber;
	}

	public void setSwapShipperNumber(String swapShipperNumber) {
		this.swapShipperNumber = swapShipperNumber;
	}

	public String getSwapShipperItemNumber() {
		return swapShipperItemNumber;
	}

	public void setSwapShipperItemNumber(String swapShipperItemNumber) {
		this.swapShipperItemNumber = swapShipperItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SwapShipperItemPK))
			return false;
		SwapShipperItemPK castOther = (SwapShipperItemPK) other;
		// Appends the item number before the shipper number; this order does not change the
		// result, but hashCode must keep using the same two fields. EqualsBuilder counts two nulls
		// as equal.
		return new EqualsBuilder().append(this.getSwapShipperItemNumber(), castOther.getSwapShipperItemNumber()).append(this.getSwapShipperNumber(), castOther.getSwapShipperNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Keys are mutable, so changing a field after the key is used in a hash-based collection
		// leaves the entry under its old hash.
		return new HashCodeBuilder().append(getSwapShipperItemNumber()).append(getSwapShipperNumber()).toHashCode();
	}
}
