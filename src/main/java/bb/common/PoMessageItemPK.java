/*
 * Identifies a message item by message number and item number. Both strings are compared by value
 * through EqualsBuilder, which also treats two nulls as equal. Equality and hash use the same two
 * fields in the same order.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a purchase order message item: the message and the item number; a Hibernate
 * composite id and a map key, so equals and hashCode cover every key field.
 */
public class PoMessageItemPK implements Serializable {

	private String poMessageNumber;
	private String itemNumber;

	public PoMessageItemPK() {
	}

	/**
	 * Stores both values as given, with no trimming or null check, so "A1" and "A1 " make
	 * different keys.
	 */
	public PoMessageItemPK(String poMessageNumber, String itemNumber) {
		this.poMessageNumber = poMessageNumber;
		this.itemNumber = itemNumber;
	}

	public String getPoMessageNumber() {
		return poMessageNumber;
	}

	public void setPoMessageNumber(String poMessageNumber) {
		this.poMessageNumber = poMessageNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null and other types; there is no identity shortcut, so comparing a
		// key with itself still reads both fields.
		if (!(other instanceof PoMessageItemPK))
			return false;
		PoMessageItemPK castOther = (PoMessageItemPK) other;
		return new EqualsBuilder().append(this.getPoMessageNumber(), castOther.getPoMessageNumber()).append(this.getItemNumber(), castOther.getItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Covers exactly the fields equals compares; changing them after the key is used in a map
		// hides the entry.
		return new HashCodeBuilder().append(getPoMessageNumber()).append(getItemNumber()).toHashCode();
	}
}
