/*
 * Identifies one item within an rtv shipper by the shipper number and the item number. Two keys
 * built separately from the same pair are equal and hash alike.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a rtv shipper item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class RtvShipperItemPK implements Serializable {

	private String rtvShipperNumber;
	private String rtvShipperItemNumber;

	public RtvShipperItemPK() {
	}

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
	}

	public String getRtvShipperItemNumber() {
		return rtvShipperItemNumber;
	}

	public void setRtvShipperItemNumber(String rtvShipperItemNumber) {
		this.rtvShipperItemNumber = rtvShipperItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		// Null and other types return false before the cast.
		if (!(other instanceof RtvShipperItemPK))
			return false;
		RtvShipperItemPK castOther = (RtvShipperItemPK) other;
		// The item number is compared first, then the shipper number. The order does not change
		// the result, and null on both sides counts as a match.
		return new EqualsBuilder().append(this.getRtvShipperItemNumber(), castOther.getRtvShipperItemNumber()).append(this.getRtvShipperNumber(), castOther.getRtvShipperNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// The item number is hashed first. Only agreement with equals matters here, not the order
		// of the fields.
		return new HashCodeBuilder().append(getRtvShipperItemNumber()).append(getRtvShipperNumber()).toHashCode();
	}
}
