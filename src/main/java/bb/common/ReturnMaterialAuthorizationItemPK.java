/*
 * Keys one return material authorization item by two strings, the RMA number and the item number.
 * It gives value equality over the pair, so two separately built keys holding the same two strings
 * find the same map or set entry.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a return material authorization item; a Hibernate composite id and a map key,
 * so equals and hashCode cover every key field.
 */
public class ReturnMaterialAuthorizationItemPK implements Serializable {

	private String rmaNumber;
	private String rmaItemNumber;

	public ReturnMaterialAuthorizationItemPK() {
	}

	public ReturnMaterialAuthorizationItemPK(String rmaNumber, String rmaItemNumber) {
		this.rmaNumber = rmaNumber;
		this.rmaItemNumber = rmaItemNumber;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getRmaItemNumber() {
		return rmaItemNumber;
	}

	public void setRmaItemNumber(String rmaItemNumber) {
		this.rmaItemNumber = rmaItemNumber;
	}

	/**
	 * EqualsBuilder counts two nulls in the same field as equal, so two keys from the no-argument
	 * constructor equal each other. The instanceof test makes a null argument return false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ReturnMaterialAuthorizationItemPK))
			return false;
		ReturnMaterialAuthorizationItemPK castOther = (ReturnMaterialAuthorizationItemPK) other;
		return new EqualsBuilder().append(this.getRmaNumber(), castOther.getRmaNumber()).append(this.getRmaItemNumber(), castOther.getRmaItemNumber()).isEquals();
	}

	/**
	 * With the builder's default seeds the result is (17*37 + rmaNumber hash)*37 + rmaItemNumber
	 * hash, and a null field adds 0, so an all-null key hashes to 23273. Changing either field
	 * through a setter while the key sits in a hash map leaves its entry in the wrong bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getRmaNumber()).append(getRmaItemNumber()).toHashCode();
	}
}
