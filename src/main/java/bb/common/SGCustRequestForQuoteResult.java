/*
 * Full detail of one crfq: contact and address strings, request-level fields such as currency,
 * language and customerPO, and a set of items. Every field starts null and is stored exactly as
 * given. It defines no equals or hashCode, so two results with the same crfq number are still
 * distinct objects.
 */
package bb.common;

import java.io.Serializable;
import java.util.Set;

/**
 * Result row for an SG cust request for quote query.
 */
public class SGCustRequestForQuoteResult implements Serializable {

	private String addr1;
	private String addr2;
	private String city;
	private String comments;
	private String contactName;
	private String country;
	private String crfqNumber;
	private String currency;
	private String customerPO;
	private String fax;
	/**
	 * Raw Set, so the compiler does not check element types; readers must cast each element to
	 * whatever type the filler stored.
	 */
	private Set items;
	private String language;
	private String name;
	private String phone;
	private String quoteNumber;
	/**
	 * State is a plain string like the other address parts; no field here is trimmed or validated.
	 */
	private String state;
	private String userEmail;
	private String zip;

	public SGCustRequestForQuoteResult() {
	}

	public String getAddr1() {
		return addr1;
	}

	public void setAddr1(String addr1) {
		this.addr1 = addr1;
	}

	public String getAddr2() {
		return addr2;
	}

	public void setAddr2(String addr2) {
		this.addr2 = addr2;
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

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCrfqNumber() {
		return crfqNumber;
	}

	public void setCrfqNumber(String crfqNumber) {
		this.crfqNumber = crfqNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * Returns the stored reference itself, or null when no items were set, so check for null
	 * before iterating.
	 */
	public Set getItems() {
		return items;
	}

	/**
	 * Keeps the caller's set reference without copying it, so later changes made through either
	 * reference show on both sides.
	 */
	public void setItems(Set items) {
		this.items = items;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
