/*
 * Pairs a picking number with a picking item number and compares keys by value, so two separately
 * built instances holding the same strings count as the same key.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a nonproductive picking item; a Hibernate composite id and a map key, so equals
 * and hashCode cover every key field.
 */
public class NonproductivePickingItemPK implements Serializable {

	private String pickingItemNumber;
	private String pickingNumber;

	public NonproductivePickingItemPK() {
	}

	/**
	 * Takes the picking number first, the reverse of the field order above; swapping the arguments
	 * builds a different key.
	 */
	public NonproductivePickingItemPK(String pickingNumber, String pickingItemNumber) {
		this.pickingNumber = pickingNumber;
		this.pickingItemNumber = pickingItemNumber;
	}

	public String getPickingItemNumber() {
		return pickingItemNumber;
	}

	public void setPickingItemNumber(String pickingItemNumber) {
		this.pickingItemNumber = pickingItemNumber;
	}

	public String getPickingNumber() {
		return pickingNumber;
	}

	public void setPickingNumber(String pickingNumber) {
		this.pickingNumber = pickingNumber;
	}

	/**
	 * Null or any other type gives false; two keys whose matching fields are both null count as
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof NonproductivePickingItemPK))
			return false;
		NonproductivePickingItemPK castOther = (NonproductivePickingItemPK) other;
		return new EqualsBuilder()
				.append(this.getPickingItemNumber(), castOther.getPickingItemNumber())
				.append(this.getPickingNumber(), castOther.getPickingNumber())
				.isEquals();
	}

	/**
	 * Hashes the same two fields, so keys equal under equals hash alike; changing a field after
	 * the key is placed in a hash map strands the entry under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getPickingItemNumber())
				.append(getPickingNumber())
				.toHashCode();
	}
}
