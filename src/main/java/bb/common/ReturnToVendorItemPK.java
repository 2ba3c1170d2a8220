/*
 * Keys one return-to-vendor item by the return number and the item number, giving value equality
 * over the pair so separately built keys with the same two strings match in maps and sets.
 * ReturnToVendorItemVO uses this key as its whole identity, so these two methods decide item
 * duplicates too.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a return-to-vendor item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class ReturnToVendorItemPK implements Serializable {

	private String returnToVendorNumber;
	private String returnToVendorItemNumber;

	public ReturnToVendorItemPK() {
	}

	public ReturnToVendorItemPK(String returnToVendorNumber, String returnToVendorItemNumber) {
		this.returnToVendorNumber = returnToVendorNumber;
		this.returnToVendorItemNumber = returnToVendorItemNumber;
	}

	public String getReturnToVendorNumber() {
		return returnToVendorNumber;
	}

	public void setReturnToVendorNumber(String returnToVendorNumber) {
		this.returnToVendorNumber = returnToVendorNumber;
	}

	public String getReturnToVendorItemNumber() {
		return returnToVendorItemNumber;
	}

	public void setReturnToVendorItemNumber(String returnToVendorItemNumber) {
		this.returnToVendorItemNumber = returnToVendorItemNumber;
	}

	/**
	 * EqualsBuilder counts nulls in the same position as equal, so two keys from the no-argument
	 * constructor match. The instanceof test makes null return false.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ReturnToVendorItemPK))
			return false;
		ReturnToVendorItemPK castOther = (ReturnToVendorItemPK) other;
		return new EqualsBuilder().append(this.getReturnToVendorNumber(), castOther.getReturnToVendorNumber()).append(this.getReturnToVendorItemNumber(), castOther.getReturnToVendorItemNumber()).isEquals();
	}

	/**
	 * Gives (17*37 + number hash)*37 + item-number hash, with a null adding 0, so an all-null key
	 * hashes to 23273. Mutating a field while the key is inside a hash map or set strands its
	 * entry.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getReturnToVendorNumber()).append(getReturnToVendorItemNumber()).toHashCode();
	}
}
