/*
 * Header of a customer request for quote: contact details, currency, status, customer PO and quote
 * numbers, language, a raw Set of items and the customer's address info. The crfqNumber is the
 * identity, and equals, hashCode and toString use it alone, so neither header fields nor items
 * ever affect equality. Every string except crfqNumber starts as an empty string, so a fresh
 * instance needs only its number set before it can be compared or stored in a set.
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
 * Persistent request for quote sent by a customer from the storefront, with its items.
 */
public class SGCustRequestForQuote extends PO implements Serializable {

	/**
	 * No initializer, so it is null until set, and two new requests compare equal and share a hash
	 * code until their numbers are assigned.
	 */
	private String crfqNumber;
	private String custID = "";
	/**
	 * Stamped with the time the object is constructed, not the time it is saved, and calling
	 * setCrfqDate replaces it.
	 */
	private Date crfqDate = new Date();
	private String contactName = "";
	private String userEmail = "";
	private String phone = "";
	private String mobile = "";
	private String fax = "";
	private String currency = "";
	private String status = "";
	private String comments = "";
	private String lastUserName = "";
	private String quoteNumber = "";
	private String customerPO = "";
	private String language = "";
	/**
	 * Starts as an empty HashSet. getItems returns this same instance, so callers add or remove
	 * items on it directly, and setItems swaps in the caller's set without copying it.
	 */
	private Set items = new HashSet();
	/**
	 * Null until set, with no default, unlike the string fields.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;

	public SGCustRequestForQuote() {
	}

	public String getCrfqNumber() {
		return crfqNumber;
	}

	public void setCrfqNumber(String crfqNumber) {
		this.crfqNumber = crfqNumber;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public Date getCrfqDate() {
		return crfqDate;
	}

	public void setCrfqDate(Date crfqDate) {
		this.crfqDate = crfqDate;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getLastUserName() {
		return lastUserName;
	}

	public void setLastUserName(String lastUserName) {
		this.lastUserName = lastUserName;
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String toString() {
		return new ToStringBuilder(this).append("crfqNumber", getCrfqNumber()).toString();
	}

	/**
	 * Example: two requests with the same crfqNumber but different statuses are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCustRequestForQuote))
			return false;
		SGCustRequestForQuote castOther = (SGCustRequestForQuote) other;
		return new EqualsBuilder().append(this.getCrfqNumber(), castOther.getCrfqNumber()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getCrfqNumber()).toHashCode();
	}
}
