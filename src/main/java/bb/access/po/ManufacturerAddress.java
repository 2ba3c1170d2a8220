/*
 * Holds a manufacturer address as a getter/setter bean. The contacts set and the multiDescription
 * set travel with the address and are replaced wholesale by their setters. Identity is the String
 * id alone, through equals and hashCode, with no identity shortcut.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent manufacturer address with its contacts and its names in other languages.
 */
public class ManufacturerAddress extends PO implements Serializable {

	private String id;
	private String addressOne;
	private String addressTwo;
	private String city;
	private String comments;
	/**
	 * Starts as an empty HashSet, so a new address never returns a null set until a setter passes
	 * one in. The raw Set type leaves element types unchecked at compile time.
	 */
	private Set contacts = new HashSet();
	private String country;
	private String countryCode;
	private String email;
	private String fax;
	private Set multiDescription = new HashSet();
	private String name;
	private String origin;
	private String phone;
	private String phone2;
	private String state;
	private String webSite;
	private String zip;
	/**
	 * False for a new instance. It is a plain flag, and nothing here removes contacts or
	 * descriptions when it changes.
	 */
	private boolean deleted = false;
	private String lastChangeUser = "";
	/**
	 * Set to the moment of construction, not null. An instance built and only saved later keeps
	 * that earlier time unless the setter is called.
	 */
	private Date lastChangeDate = new Date();

	public ManufacturerAddress() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Returns the held set itself, so a caller adding to it changes this address's contacts
	 * directly.
	 */
	public Set getContacts() {
		return contacts;
	}

	/**
	 * Swaps the whole reference, null included, and copies nothing.
	 */
	public void setContacts(Set contacts) {
		this.contacts = contacts;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public Set getMultiDescription() {
		return multiDescription;
	}

	public void setMultiDescription(Set multiDescription) {
		this.multiDescription = multiDescription;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	public boolean equals(Object other) {
		// With no null check, two addresses whose id is null compare equal.
		if (!(other instanceof ManufacturerAddress))
			return false;
		ManufacturerAddress castOther = (ManufacturerAddress) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		// A null id hashes to 17*37 = 629. A set id hashes to 629 plus the String's hash.
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
