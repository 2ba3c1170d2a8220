/*
 * Builds a serializable two-part key whose setters fill the fields and whose equals and hashCode
 * both draw on the same two fields in the same order, through the Commons Lang builders.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an RMA receiver item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class RMAReceiverItemPK implements Serializable {

	private String receiverNumber;
	private String receiverItemNumber;

	public RMAReceiverItemPK() {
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

	/**
	 * Two keys are equal only when both fields match. EqualsBuilder treats two nulls as equal, so
	 * two keys with no fields set are equal to each other. An instance of a subclass also passes
	 * the instanceof test.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RMAReceiverItemPK))
			return false;
		RMAReceiverItemPK castOther = (RMAReceiverItemPK) other;
		return new EqualsBuilder().append(this.getReceiverNumber(), castOther.getReceiverNumber()).append(this.getReceiverItemNumber(), castOther.getReceiverItemNumber()).isEquals();
	}

	/**
	 * Hashes the same two fields that equals compares, so equal keys always hash alike. The
	 * setters change the hash, so a key must not be changed while it sits in a hashed collection.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getReceiverNumber()).append(getReceiverItemNumber()).toHashCode();
	}
}
