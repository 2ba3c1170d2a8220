/*
 * Identifies an owner attribute by owner name plus a Byte item number. An instance is either built
 * empty and filled by the setters, or built from both parts at once.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a ship list owner attribute; a Hibernate composite id and a map key, so equals
 * and hashCode cover every key field.
 */
public class ShipListOwnerAttributePK implements Serializable {

	private String ownerName;
	/**
	 * A Byte, so item numbers run from -128 to 127 and may be null.
	 */
	private Byte itemNumber;

	public ShipListOwnerAttributePK() {
	}

	public ShipListOwnerAttributePK(String ownerName, Byte itemNumber) {
		this.ownerName = ownerName;
		this.itemNumber = itemNumber;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public Byte getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Byte itemNumber) {
		this.itemNumber = itemNumber;
	}

	public boolean equals(Object other) {
		if (!(other instanceof ShipListOwnerAttributePK))
			return false;
		ShipListOwnerAttributePK castOther = (ShipListOwnerAttributePK) other;
		// Byte equality is by value, so keys built from separate Byte objects with the same number
		// and owner name are equal.
		return new EqualsBuilder().append(this.getOwnerName(), castOther.getOwnerName()).append(this.getItemNumber(), castOther.getItemNumber()).isEquals();
	}

	public int hashCode() {
		// Uses the same two fields as equals, so equal keys hash alike.
		return new HashCodeBuilder().append(getOwnerName()).append(getItemNumber()).toHashCode();
	}
}
