/*
 * Represents a link record whose only content is a composite VendorContractPriceVendorPK. The key
 * is the whole state, so both equality and hashing follow it.
 */
package bb.access.po;

import bb.common.VendorContractPriceVendorPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent vendor contract price vendor, kept in table VendorContractPriceVendor.
 */
public class VendorContractPriceVendor extends PO implements Serializable {

	/**
	 * Null after the no-argument constructor, so two such fresh instances compare equal.
	 */
	private VendorContractPriceVendorPK pk;

	public VendorContractPriceVendor() {
	}

	public VendorContractPriceVendorPK getPk() {
		return pk;
	}

	public void setPk(VendorContractPriceVendorPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendorContractPriceVendor))
			return false;
		VendorContractPriceVendor castOther = (VendorContractPriceVendor) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the key only, which matches equals.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
