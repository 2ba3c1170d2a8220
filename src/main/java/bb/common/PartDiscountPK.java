/*
 * Keys a discount by customer type and discount code, which are compared and hashed as a pair.
 * Separately built keys with the same two strings therefore match.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a part discount; a Hibernate composite id and a map key, so equals and hashCode
 * cover every key field.
 */
public class PartDiscountPK implements Serializable {

	private String customerType;
	private String discountCode;

	public PartDiscountPK() {
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getDiscountCode() {
		return discountCode;
	}

	public void setDiscountCode(String discountCode) {
		this.discountCode = discountCode;
	}

	/**
	 * Returns false for null or for another type. It then compares both fields null-safely, in the
	 * same order that hashCode uses.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PartDiscountPK))
			return false;
		PartDiscountPK castOther = (PartDiscountPK) other;
		return new EqualsBuilder().append(this.getCustomerType(), castOther.getCustomerType()).append(this.getDiscountCode(), castOther.getDiscountCode()).isEquals();
	}

	public int hashCode() {
		// With both fields null the result is 17 times 37 squared, which is 23273. The value
		// changes if either field is set after the key is stored in a hash map.
		return new HashCodeBuilder().append(getCustomerType()).append(getDiscountCode()).toHashCode();
	}
}
