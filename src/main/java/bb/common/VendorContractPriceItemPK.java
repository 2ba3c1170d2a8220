/*
 * Identifies one part price on a vendor contract by four strings and gives the key value equality,
 * so it works as a map or set key and as the pk of VendorContractPriceItemVO. All four parts must
 * match for two keys to be equal, and hashCode is built from the same four in the same order, so
 * equal keys always hash alike.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a vendor contract price item: contract number and the part (number, type, from).
 */
public class VendorContractPriceItemPK implements Serializable {

	/**
	 * All four fields start null; two fresh keys are equal, because EqualsBuilder treats two nulls
	 * as equal.
	 */
	private String contractNumber;
	private String partNumber;
	private String partType;
	private String partFrom;

	public VendorContractPriceItemPK() {
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	@Override
	public String toString() {
		// Prints the short class name and the four fields, for example
		// VendorContractPriceItemPK[contractNumber=C1,partNumber=P1,partType=A,partFrom=B].
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("contractNumber", getContractNumber())
				.append("partNumber", getPartNumber())
				.append("partType", getPartType())
				.append("partFrom", getPartFrom()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// A null or any other type is never equal; an instance of a subclass does pass this check.
		if (!(other instanceof VendorContractPriceItemPK))
			return false;
		VendorContractPriceItemPK castOther = (VendorContractPriceItemPK) other;
		return new EqualsBuilder()
				.append(this.getContractNumber(), castOther.getContractNumber())
				.append(this.getPartNumber(), castOther.getPartNumber())
				.append(this.getPartType(), castOther.getPartType())
				.append(this.getPartFrom(), castOther.getPartFrom()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getContractNumber())
				.append(getPartNumber())
				.append(getPartType())
				.append(getPartFrom()).toHashCode();
	}
}
