/*
 * Pairs a contract number with an id and serves as the pk of ContractPriceCustomerVO, whose equals
 * and hashCode delegate here; the two-argument constructor sets both fields, the empty one leaves
 * them null.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of contract price customer; equals and hashCode cover every key field.
 */
public class ContractPriceCustomerPK implements Serializable {

	private String contractNumber;
	private String id;

	public ContractPriceCustomerPK() {
	}

	public ContractPriceCustomerPK(String contractNumber, String id) {
		this.contractNumber = contractNumber;
		this.id = id;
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
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// A null argument fails the instanceof test and returns false here.
		if (!(other instanceof ContractPriceCustomerPK)) {
			return false;
		}
		ContractPriceCustomerPK that = (ContractPriceCustomerPK) other;
		// Fields are compared in the same order hashCode appends them; two keys with both fields
		// null are equal.
		return new EqualsBuilder()
				.append(contractNumber, that.contractNumber)
				.append(id, that.id)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(contractNumber)
				.append(id)
				.toHashCode();
	}
}
