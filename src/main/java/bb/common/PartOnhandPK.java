/*
 * Identifies one part at one location by part number, part type and location. Equality and hashing
 * both run over the same three fields through the commons-lang builders, so equal keys always hash
 * alike.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a part quantity on hand: part number and part type and the location; a Hibernate composite id and a map key, so
 * equals and hashCode cover every key field.
 */
public class PartOnhandPK implements Serializable {

	private String partNumber;
	private String partType;
	private String location;

	public PartOnhandPK() {
	}

	/**
	 * Stores the three values as given, with no trimming or null checks, so a null argument stays
	 * null in the key.
	 */
	public PartOnhandPK(String partNumber, String partType, String location) {
		this.partNumber = partNumber;
		this.partType = partType;
		this.location = location;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails the instanceof test, so equals(null) returns false without a null
		// check.
		if (!(other instanceof PartOnhandPK))
			return false;
		PartOnhandPK castOther = (PartOnhandPK) other;
		// Compares field by field in the order number, type, location; for example ("A1","P","W1")
		// equals a second key ("A1","P","W1"), and the same pair with location "W2" does not. Two
		// null values in the same field count as equal.
		return new EqualsBuilder().append(this.getPartNumber(), castOther.getPartNumber()).append(this.getPartType(), castOther.getPartType()).append(this.getLocation(), castOther.getLocation()).isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so changing any of them after the key is placed in
		// a hash map changes its hash and the entry can no longer be found.
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).append(getLocation()).toHashCode();
	}
}
