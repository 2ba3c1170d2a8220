/*
 * Holds a customer type name and a vendor type name side by side in one record. Its int key ii
 * alone decides equality, hashing and the string form.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent customer type or vendor type name.
 */
public class CustomerVendorType extends PO implements Serializable {

	/**
	 * Primitive int, so an unset key reads 0, and every new instance compares equal to every other
	 * until ii is set.
	 */
	private int ii;
	private String customerType = "";
	private String vendorType = "";

	public CustomerVendorType() {
	}

	public int getIi() {
		return ii;
	}

	public void setIi(int ii) {
		this.ii = ii;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getVendorType() {
		return vendorType;
	}

	public void setVendorType(String vendorType) {
		this.vendorType = vendorType;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof CustomerVendorType))
			return false;
		CustomerVendorType castOther = (CustomerVendorType) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	/**
	 * HashCodeBuilder computes 17 * 37 + ii, so ii = 5 gives 634 and an unset 0 gives 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
