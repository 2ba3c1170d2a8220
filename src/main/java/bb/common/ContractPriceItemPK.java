/*
 * Keys one part on a price contract by contract number plus partNumber, partType and partFrom, and
 * serves as the pk of ContractPriceItemVO; a key made by the empty constructor has all four fields
 * null until the setters fill them.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of contract price item; equals and hashCode cover every key field.
 */
public class ContractPriceItemPK implements Serializable {

	private String contractNumber;
	private String partNumber;
	private String partType;
	private String partFrom;

	public ContractPriceItemPK() {
	}

	/**
	 * Arguments go in declaration order; swapping partType and partFrom, both strings, compiles
	 * but builds a different key.
	 */
	public ContractPriceItemPK(String contractNumber, String partNumber, String partType, String partFrom) {
		this.contractNumber = contractNumber;
		this.partNumber = partNumber;
		this.partType = partType;
		this.partFrom = partFrom;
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
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ContractPriceItemPK)) {
			return false;
		}
		ContractPriceItemPK that = (ContractPriceItemPK) other;
		// Every field must match, null to null included; for example two keys that differ only in
		// partFrom are unequal.
		return new EqualsBuilder()
				.append(contractNumber, that.contractNumber)
				.append(partNumber, that.partNumber)
				.append(partType, that.partType)
				.append(partFrom, that.partFrom)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Appends the fields in the same order equals compares them, so equal keys always produce
		// equal hash codes.
		return new HashCodeBuilder()
				.append(contractNumber)
				.append(partNumber)
				.append(partType)
				.append(partFrom)
				.toHashCode();
	}
}
