/*
 * Carries one vendor link of a vendor contract; it holds nothing but its key, and equals, hashCode
 * and toString all delegate to that key, so two links to the same contract and vendor are equal.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for a vendor on a vendor contract.
 */
public class VendorContractPriceVendorVO extends VO implements Serializable {

	/**
	 * Null until set; the custom and client maps from VO play no part in equality.
	 */
	private VendorContractPriceVendorPK pk;

	public VendorContractPriceVendorVO() {
	}

	public VendorContractPriceVendorPK getPk() {
		return pk;
	}

	public void setPk(VendorContractPriceVendorPK pk) {
		this.pk = pk;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendorContractPriceVendorVO))
			return false;
		VendorContractPriceVendorVO castOther = (VendorContractPriceVendorVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
