/*
 * Composite key made of the transfer order number and the item number, both held as strings.
 * equals and hashCode read the same two fields, so two keys with equal numbers match and hash
 * alike, as hash-based lookups need. Changing a field after the key is placed in a set or map
 * leaves it filed under the old hash.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a transfer order item: order number and item number.
 */
public class TransferOrderItemPK implements Serializable {

	private String transferOrderNumber;
	private String transferOrderItemNumber;

	public TransferOrderItemPK() {
	}

	public String getTransferOrderNumber() {
		return transferOrderNumber;
	}

	public void setTransferOrderNumber(String transferOrderNumber) {
		this.transferOrderNumber = transferOrderNumber;
	}

	public String getTransferOrderItemNumber() {
		return transferOrderItemNumber;
	}

	public void setTransferOrderItemNumber(String transferOrderItemNumber) {
		this.transferOrderItemNumber = transferOrderItemNumber;
	}

	@Override
	public String toString() {
		// SHORT_PREFIX_STYLE prints the simple class name followed by both fields, which keeps log
		// text short.
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("transferOrderNumber", getTransferOrderNumber())
				.append("transferOrderItemNumber", getTransferOrderItemNumber()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferOrderItemPK))
			return false;
		TransferOrderItemPK castOther = (TransferOrderItemPK) other;
		// The fields are compared in order and a null matches a null, so two empty keys are equal.
		return new EqualsBuilder()
				.append(this.getTransferOrderNumber(), castOther.getTransferOrderNumber())
				.append(this.getTransferOrderItemNumber(), castOther.getTransferOrderItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getTransferOrderNumber())
				.append(getTransferOrderItemNumber()).toHashCode();
	}
}
