/*
 * Identifies a shipped item by its shipper number and item number, and compares by value on both.
 * equals and hashCode read the same two getters, so keys that are equal always share a hash code.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a shipper item; a Hibernate composite id and a map key, so equals and hashCode
 * cover every key field.
 */
public class ShipperItemPK implements Serializable {

	private String shipperNumber;
	private String shipperItemNumber;

	public ShipperItemPK() {
	}

	/**
	 * Sets both parts at once. The no-arg constructor leaves both null, and two such empty keys
	 * compare equal.
	 */
	public ShipperItemPK(String shipperNumber, String shipperItemNumber) {
		this.shipperNumber = shipperNumber;
		this.shipperItemNumber = shipperItemNumber;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getShipperItemNumber() {
		return shipperItemNumber;
	}

	public void setShipperItemNumber(String shipperItemNumber) {
		this.shipperItemNumber = shipperItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ShipperItemPK))
			return false;
		ShipperItemPK castOther = (ShipperItemPK) other;
		// Both methods append the item number before the shipper number. This order changes the
		// hash value but not the result of equals.
		return new EqualsBuilder().append(this.getShipperItemNumber(), castOther.getShipperItemNumber()).append(this.getShipperNumber(), castOther.getShipperNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getShipperItemNumber()).append(getShipperNumber()).toHashCode();
	}
}
