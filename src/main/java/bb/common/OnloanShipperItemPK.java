/*
 * Combines a shipper number and a shipper item number into one value. equals and hashCode read
 * both strings in the same order, which keeps them consistent, and a null field compares equal to
 * a null field.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an onloan shipper item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class OnloanShipperItemPK implements Serializable {

	private String lnShipperItemNumber;
	private String lnShipperNumber;

	/**
	 * Only a no-argument constructor exists, so a key is built empty and then filled through both
	 * setters. A field left unset stays null and still takes part in equals.
	 */
	public OnloanShipperItemPK() {
	}

	public String getLnShipperItemNumber() {
		return lnShipperItemNumber;
	}

	public void setLnShipperItemNumber(String lnShipperItemNumber) {
		this.lnShipperItemNumber = lnShipperItemNumber;
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public boolean equals(Object other) {
		// instanceof also returns false for null, so no separate null check is needed before the
		// cast.
		if (!(other instanceof OnloanShipperItemPK))
			return false;
		OnloanShipperItemPK castOther = (OnloanShipperItemPK) other;
		return new EqualsBuilder()
				.append(this.getLnShipperItemNumber(), castOther.getLnShipperItemNumber())
				.append(this.getLnShipperNumber(), castOther.getLnShipperNumber())
				.isEquals();
	}

	public int hashCode() {
		// Because the setters can change either number, mutating a key stored in a hash set or
		// used as a map key leaves it under its old hash.
		return new HashCodeBuilder()
				.append(getLnShipperItemNumber())
				.append(getLnShipperNumber())
				.toHashCode();
	}
}
