/*
 * Pairs a receiver number with an item number and gives the pair value semantics, so equal pairs
 * match as hash keys and print in a compact form. equals and hashCode read the same two fields
 * through their getters, which keeps them consistent; changing either field after the key is
 * placed in a hash collection leaves it filed under the old hash.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a transfer receiver item: receiver number and item number.
 */
public class TransferReceiverItemPK implements Serializable {

	private String transferReceiverNumber;
	private String transferReceiverItemNumber;

	public TransferReceiverItemPK() {
	}

	public TransferReceiverItemPK(String transferReceiverNumber, String transferReceiverItemNumber) {
		this.transferReceiverNumber = transferReceiverNumber;
		this.transferReceiverItemNumber = transferReceiverItemNumber;
	}

	public String getTransferReceiverNumber() {
		return transferReceiverNumber;
	}

	public void setTransferReceiverNumber(String transferReceiverNumber) {
		this.transferReceiverNumber = transferReceiverNumber;
	}

	public String getTransferReceiverItemNumber() {
		return transferReceiverItemNumber;
	}

	public void setTransferReceiverItemNumber(String transferReceiverItemNumber) {
		this.transferReceiverItemNumber = transferReceiverItemNumber;
	}

	@Override
	public String toString() {
		// Short-prefix style prints the simple class name and both fields, e.g.
		// TransferReceiverItemPK[transferReceiverNumber=R1,transferReceiverItemNumber=2].
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("transferReceiverNumber", getTransferReceiverNumber())
				.append("transferReceiverItemNumber", getTransferReceiverItemNumber()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also returns false for null; two keys whose fields are both null
		// compare equal.
		if (!(other instanceof TransferReceiverItemPK))
			return false;
		TransferReceiverItemPK castOther = (TransferReceiverItemPK) other;
		return new EqualsBuilder()
				.append(this.getTransferReceiverNumber(), castOther.getTransferReceiverNumber())
				.append(this.getTransferReceiverItemNumber(), castOther.getTransferReceiverItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Starts from 17 and multiplies by 37 per field, with null adding nothing, so a key with
		// both fields null hashes to 17*37*37 = 23273.
		return new HashCodeBuilder()
				.append(getTransferReceiverNumber())
				.append(getTransferReceiverItemNumber()).toHashCode();
	}
}
