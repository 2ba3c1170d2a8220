/*
 * Holds one manufacturer address as a serializable bean of plain accessors, with no validation and
 * no equals or hashCode defined here. Besides the address, phone and web fields, it carries the
 * address's contacts and a description set, both held as the references the caller passes.
 */
package bb.common;

import java.io.Serializable;
import java.util.Set;

/**
 * Value object for a manufacturer address.
 */
public class ManufacturerAddressVO extends VO implements Serializable {

	private String addressOne;
	private String addressTwo;
	private String city;
	private String comments;
	/**
	 * ManufacturerContactVO's equals and hashCode read only its pk. In a hash-based set, two
	 * contacts with the same pk therefore count as one and the second add is ignored, and a
	 * contact whose pk is changed after it was added may no longer be found.
	 */
	private Set<ManufacturerContactVO> contacts;
	/**
	 * Country and countryCode are separate fields; nothing here keeps them in step.
	 */
	private String country;
	private String countryCode;
	private String email;
	private String fax;
	private String id;
	/**
	 * A raw Set: no element type is declared, so the compiler checks nothing that is added and
	 * every read needs a cast.
	 */
	private Set multiDescription;
	private String name;
	private String origin;
	private String phone;
	private String phone2;
	private String state;
	private String webSite;
	private String zip;

	public ManufacturerAddressVO() {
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

	public Set<ManufacturerContactVO> getContacts() {
		return contacts;
	}

	public void setContacts(Set<ManufacturerContactVO> contacts) {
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
}
