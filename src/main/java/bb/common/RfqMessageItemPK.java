/*
 * Holds the two strings that together pick out one item of an rfq message. Instances are compared
 * and hashed by both values, so two keys built separately from the same pair match in hash
 * lookups.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a rfq message item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class RfqMessageItemPK implements Serializable {

	private String rfqMessageNumber;
	private String itemNumber;

	public RfqMessageItemPK() {
	}

	public String getRfqMessageNumber() {
		return rfqMessageNumber;
	}

	public void setRfqMessageNumber(String rfqMessageNumber) {
		this.rfqMessageNumber = rfqMessageNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	@Override
	public boolean equals(Object other) {
		// Null and objects of other classes return false before the cast. An instance of a
		// subclass passes this test.
		if (!(other instanceof RfqMessageItemPK))
			return false;
		RfqMessageItemPK castOther = (RfqMessageItemPK) other;
		// EqualsBuilder counts two null values as equal and one null as unequal, so two keys with
		// nothing set compare equal.
		return new EqualsBuilder().append(this.getRfqMessageNumber(), castOther.getRfqMessageNumber()).append(this.getItemNumber(), castOther.getItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Both fields are mixed in, in order, and a null field adds zero. Changing either value
		// after the key is stored in a hash collection changes its hash.
		return new HashCodeBuilder().append(getRfqMessageNumber()).append(getItemNumber()).toHashCode();
	}
}
