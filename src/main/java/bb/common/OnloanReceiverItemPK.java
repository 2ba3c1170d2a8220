/*
 * Combines a receiver number and an item number into one value. Its equals and hashCode both read
 * exactly these two strings, so two keys built from the same pair are interchangeable in
 * hash-based collections.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Key of an onloan receiver item: the receiver and the item number; a Hibernate composite id and a
 * map key, so equals and hashCode cover every key field.
 */
public class OnloanReceiverItemPK implements Serializable {

	private String onloanReceiverNumber;
	private String onloanReceiverItemNumber;

	public OnloanReceiverItemPK() {
	}

	/**
	 * Arguments go in receiver-then-item order, matching the getters, and swapping them builds a
	 * different key.
	 */
	public OnloanReceiverItemPK(String onloanReceiverNumber, String onloanReceiverItemNumber) {
		this.onloanReceiverNumber = onloanReceiverNumber;
		this.onloanReceiverItemNumber = onloanReceiverItemNumber;
	}

	public String getOnloanReceiverNumber() {
		return onloanReceiverNumber;
	}

	public void setOnloanReceiverNumber(String onloanReceiverNumber) {
		this.onloanReceiverNumber = onloanReceiverNumber;
	}

	public String getOnloanReceiverItemNumber() {
		return onloanReceiverItemNumber;
	}

	public void setOnloanReceiverItemNumber(String onloanReceiverItemNumber) {
		this.onloanReceiverItemNumber = onloanReceiverItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null, so equals(null) returns false. A subclass instance passes
		// this test and is compared by the same two fields.
		if (!(other instanceof OnloanReceiverItemPK))
			return false;
		OnloanReceiverItemPK castOther = (OnloanReceiverItemPK) other;
		// EqualsBuilder treats two nulls as equal, so two keys with both numbers unset compare
		// equal.
		return new EqualsBuilder().append(this.getOnloanReceiverNumber(), castOther.getOnloanReceiverNumber()).append(this.getOnloanReceiverItemNumber(), castOther.getOnloanReceiverItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Fields are appended in the same order as in equals. Because the setters can change
		// either number, a key mutated while stored in a HashMap or HashSet stays under its old
		// hash and lookups miss it.
		return new HashCodeBuilder().append(getOnloanReceiverNumber()).append(getOnloanReceiverItemNumber()).toHashCode();
	}
}
