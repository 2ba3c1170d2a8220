/*
 * Makes a shipper number and item number act as one value, comparing and hashing both fields so
 * equal pairs match as map keys or set members. equals and hashCode go through the same getters,
 * so they stay consistent; mutating a field after the key is stored in a hash collection leaves it
 * under the old hash.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a transfer shipper item: shipper number and item number.
 */
public class TransferShipperItemPK implements Serializable {

	private String transferShipperNumber;
	private String transferShipperItemNumber;

	public TransferShipperItemPK() {
	}

	public TransferShipperItemPK(String transferShipperNumber, String transferShipperItemNumber) {
		this.transferShipperNumber = transferShipperNumber;
		this.transferShipperItemNumber = transferShipperItemNumber;
	}

	public String getTransferShipperNumber() {
		return transferShipperNumber;
	}

	public void setTransferShipperNumber(String transferShipperNumber) {
		this.transferShipperNumber = transferShipperNumber;
	}

	public String getTransferShipperItemNumber() {
		return transferShipperItemNumber;
	}

	public void setTransferShipperItemNumber(String transferShipperItemNumber) {
		this.transferShipperItemNumber = transferShipperItemNumber;
	}

	@Override
	public String toString() {
		// Prints the simple class name with both fields, e.g.
		// TransferShipperItemPK[transferShipperNumber=S1,transferShipperItemNumber=1].
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("transferShipperNumber", getTransferShipperNumber())
				.append("transferShipperItemNumber", getTransferShipperItemNumber()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null and for other types; an instance of a subclass can still compare
		// equal because instanceof accepts it.
		if (!(other instanceof TransferShipperItemPK))
			return false;
		TransferShipperItemPK castOther = (TransferShipperItemPK) other;
		return new EqualsBuilder()
				.append(this.getTransferShipperNumber(), castOther.getTransferShipperNumber())
				.append(this.getTransferShipperItemNumber(), castOther.getTransferShipperItemNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Each field folds in as total*37 plus the field's hash from a start of 17, with null
		// adding nothing, so field order matters: swapping the two values changes the result.
		return new HashCodeBuilder()
				.append(getTransferShipperNumber())
				.append(getTransferShipperItemNumber()).toHashCode();
	}
}
