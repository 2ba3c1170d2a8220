/*
 * Gives a swap receiver item its two-part identity: equality and hashing both read
 * swapReceiverNumber and swapReceiverItemNumber, in the same order, and nothing else.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a swap receiver item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class SwapReceiverItemPK implements Serializable {

	private String swapReceiverNumber;
	private String swapReceiverItemNumber;

	public SwapReceiverItemPK() {
	}

	public String getSwapReceiverNumber() {
		return swapReceiverNumber;
	}

	public void setSwapReceiverNumber(String swapReceiverNumber) {
		this.swapReceiverNumber = swapReceiverNumber;
	}

	public String getSwapReceiverItemNumber() {
		return swapReceiverItemNumber;
	}

	public void setSwapReceiverItemNumber(String swapReceiverItemNumber) {
		this.swapReceiverItemNumber = swapReceiverItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		// Uses instanceof, so a null argument returns false and an instance of a subclass can
		// equal this key.
		if (!(other instanceof SwapReceiverItemPK))
			return false;
		SwapReceiverItemPK castOther = (SwapReceiverItemPK) other;
		// EqualsBuilder treats two nulls as equal, so two keys with both fields unset compare
		// equal.
		return new EqualsBuilder().append(this.getSwapReceiverNumber(), castOther.getSwapReceiverNumber()).append(this.getSwapReceiverItemNumber(), castOther.getSwapReceiverItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Changing either field after the key is stored in a hash-based collection changes this
		// value and makes the entry unreachable by lookup.
		return new HashCodeBuilder().append(getSwapReceiverNumber()).append(getSwapReceiverItemNumber()).toHashCode();
	}
}
