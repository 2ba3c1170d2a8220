/*
 * Links a customer to a price contract: the pk holds contract number and id, while contractName
 * and customerInfo carry further data that plays no part in equality.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for contract price customer; equals and hashCode use the pk alone.
 */
public class ContractPriceCustomerVO extends VO implements Serializable {

	private ContractPriceCustomerPK pk;
	private String contractName = "";
	/**
	 * Null until set; it is not compared by equals, so two rows with the same pk but different
	 * customer info count as equal.
	 */
	private CustomerVendorAddressInfoVO customerInfo;

	public ContractPriceCustomerVO() {
	}

	public ContractPriceCustomerPK getPk() {
		return pk;
	}

	public void setPk(ContractPriceCustomerPK pk) {
		this.pk = pk;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public CustomerVendorAddressInfoVO getCustomerInfo() {
		return customerInfo;
	}

	public void setCustomerInfo(CustomerVendorAddressInfoVO customerInfo) {
		this.customerInfo = customerInfo;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ContractPriceCustomerVO)) {
			return false;
		}
		ContractPriceCustomerVO that = (ContractPriceCustomerVO) other;
		// Delegates to the pk's equals; if both pks are null the two objects are equal.
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}
}
