/*
 * Identifies one vendor on a vendor contract by contract number and vendor id, with value equality
 * over both fields so it can serve as the pk of VendorContractPriceVendorVO and as a map or set
 * key.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a vendor on a vendor contract: contract number and vendor id.
 */
public class VendorContractPriceVendorPK implements Serializable {

	private String contractNumber;
	private String id;

	public VendorContractPriceVendorPK() {
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		// Prints like VendorContractPriceVendorPK[contractNumber=C1,id=V1].
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("contractNumber", getContractNumber())
				.append("id", getId()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// Null or another type is never equal; equal keys need both fields equal, with two nulls
		// counting as equal.
		if (!(other instanceof VendorContractPriceVendorPK))
			return false;
		VendorContractPriceVendorPK castOther = (VendorContractPriceVendorPK) other;
		return new EqualsBuilder()
				.append(this.getContractNumber(), castOther.getContractNumber())
				.append(this.getId(), castOther.getId()).isEquals();
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so equal keys always hash alike.
		return new HashCodeBuilder()
				.append(getContractNumber())
				.append(getId()).toHashCode();
	}
}
