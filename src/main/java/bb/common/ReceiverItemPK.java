/*
 * Two-field composite key of receiver number and receiver item number, set through the constructor
 * or the setters and compared field by field through Commons Lang builders.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a receiver item; a Hibernate composite id and a map key, so equals and hashCode
 * cover every key field.
 */
public class ReceiverItemPK implements Serializable {

	private String receiverNumber;
	private String receiverItemNumber;

	public ReceiverItemPK() {
	}

	/**
	 * Either argument may be null; a key with null fields still equals another key whose same
	 * fields are null.
	 */
	public ReceiverItemPK(String receiverNumber, String receiverItemNumber) {
		this.receiverNumber = receiverNumber;
		this.receiverItemNumber = receiverItemNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getReceiverItemNumber() {
		return receiverItemNumber;
	}

	public void setReceiverItemNumber(String receiverItemNumber) {
		this.receiverItemNumber = receiverItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ReceiverItemPK))
			return false;
		ReceiverItemPK castOther = (ReceiverItemPK) other;
		// The field order differs from the getters but matches hashCode, and the order does not
		// change the equality result.
		return new EqualsBuilder().append(this.getReceiverItemNumber(), castOther.getReceiverItemNumber()).append(this.getReceiverNumber(), castOther.getReceiverNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// The hash is built from mutable fields, so a key must not change while it sits in a
		// HashMap or HashSet; ReceiverItemVO identity rests on it.
		return new HashCodeBuilder().append(getReceiverItemNumber()).append(getReceiverNumber()).toHashCode();
	}
}
