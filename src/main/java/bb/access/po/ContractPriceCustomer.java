/*
 * Links a composite key to a contract name and an attached customer address object. The key alone
 * decides equality, the hash and the toString text.
 */
package bb.access.po;

import bb.common.ContractPriceCustomerPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent link of a customer to a price contract.
 */
public class ContractPriceCustomer extends PO implements Serializable {

	private ContractPriceCustomerPK pk;
	/**
	 * Starts as "". It is kept beside the key and, like customerInfo, is never compared.
	 */
	private String contractName = "";
	/**
	 * A reference to a CustomerVendorAddressInfo object, null until set. It is left out of equals,
	 * hashCode and toString, so comparing links never reads it.
	 */
	private CustomerVendorAddressInfo customerInfo;

	public ContractPriceCustomer() {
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

	public CustomerVendorAddressInfo getCustomerInfo() {
		return customerInfo;
	}

	public void setCustomerInfo(CustomerVendorAddressInfo customerInfo) {
		this.customerInfo = customerInfo;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ContractPriceCustomer))
			return false;
		ContractPriceCustomer castOther = (ContractPriceCustomer) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
