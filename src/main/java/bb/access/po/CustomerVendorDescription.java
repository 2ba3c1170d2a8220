/*
 * Holds a customer or vendor name and address as plain text properties under a composite
 * CustomerVendorDescriptionPK. Equality, hashing and the string form use pk alone. Two
 * descriptions with the same key are therefore equal however much their address text differs.
 */
package bb.access.po;

import bb.common.CustomerVendorDescriptionPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent name and address of a customer/vendor in one language.
 */
public class CustomerVendorDescription extends PO implements Serializable {

	/**
	 * Null until set, while all text fields start as empty strings. Changing it while the object
	 * is in a hash-based collection strands the object under its old hash.
	 */
	private CustomerVendorDescriptionPK pk;
	private String name = "";
	private String addressOne = "";
	private String addressTwo = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String country = "";

	public CustomerVendorDescription() {
	}

	public CustomerVendorDescriptionPK getPk() {
		return pk;
	}

	public void setPk(CustomerVendorDescriptionPK pk) {
		this.pk = pk;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddressOne() {
		return addressOne;
	}

	public void setAddressOne(String addressOne) {
		this.addressOne = addressOne;
	}

	public String getAddressTwo() {
		return addressTwo;
	}

	public void setAddressTwo(String addressTwo) {
		this.addressTwo = addressTwo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	/**
	 * Compares pk through the key's own equals. Instances of a subclass also pass the instanceof
	 * test.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof CustomerVendorDescription))
			return false;
		CustomerVendorDescription castOther = (CustomerVendorDescription) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
