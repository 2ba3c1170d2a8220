/*
 * Holds one request for an RMA: the customer and addresses by id, the related sales order and
 * invoice, commercial terms, comments and a raw set of items. Its values move only through getters
 * and setters. Equality, hashing and the toString text all rest on rrmaNumber alone.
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
 * Persistent request for an RMA made by a customer, with its items.
 */
public class RequestForRMA extends PO implements Serializable {

	private String rrmaNumber;
	/**
	 * customerId, language, billToId, contact, lastChangeDate, lastChangeUser, origin and shipToId
	 * have no default and read null until set. The text fields from status onward start empty
	 * instead, so code that concatenates or compares these values must allow for null.
	 */
	private String customerId;
	private String language;
	private String billToId;
	private String contact;
	private Date lastChangeDate;
	private String lastChangeUser;
	private String origin;
	private String shipToId;
	private String status = "";
	private String projectName = "";
	private String requester = "";
	private String salesOrderNumber = "";
	private String invoiceNumber = "";
	private String salesman = "";
	private String companyUnitId = "";
	private String currency = "";
	private String terms = "";
	/**
	 * Has no default, unlike rfqDate on a request for quote, so it reads null until setRrmaDate is
	 * called.
	 */
	private Date rrmaDate;
	private String comments = "";
	/**
	 * A raw Set, so its element type is not checked at compile time. It starts empty; the getter
	 * returns this same set, and the setter stores the caller's set without copying.
	 */
	private Set items = new HashSet();
	/**
	 * Null until set. It is held by reference and is not derived from customerId here.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;

	public RequestForRMA() {
	}

	public String getRrmaNumber() {
		return rrmaNumber;
	}

	public void setRrmaNumber(String rrmaNumber) {
		this.rrmaNumber = rrmaNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public Date getRrmaDate() {
		return rrmaDate;
	}

	public void setRrmaDate(Date rrmaDate) {
		this.rrmaDate = rrmaDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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
		// Shows only rrmaNumber, so two requests that differ in every other field print alike.
		return new ToStringBuilder(this).append("rrmaNumber", getRrmaNumber()).toString();
	}

	public boolean equals(Object other) {
		// Returns false for null and for other types. Two requests whose rrmaNumber is null on
		// both sides compare equal.
		if (!(other instanceof RequestForRMA))
			return false;
		RequestForRMA castOther = (RequestForRMA) other;
		return new EqualsBuilder().append(this.getRrmaNumber(), castOther.getRrmaNumber()).isEquals();
	}

	public int hashCode() {
		// Hashes only rrmaNumber, matching equals, so keep that number fixed while the request is
		// a HashSet member or a map key.
		return new HashCodeBuilder().append(getRrmaNumber()).toHashCode();
	}
}
