/*
 * Holds the header of a request for RMA: the customer with its bill-to and ship-to ids, contact,
 * origin, status, project, requester, related sales order and invoice numbers, salesman, company
 * unit, currency, terms, dates and comments. Values pass through the accessors unchanged; nothing
 * is validated, looked up or derived. It defines no equals or hashCode of its own.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a request for RMA.
 */
public class RequestForRMAVO extends VO implements Serializable {

	/**
	 * The first nine fields, customerId through shipToId, start null, so getters on a fresh object
	 * return null for them.
	 */
	private String customerId;
	private String language;
	private String rrmaNumber;
	private String billToId;
	private String contact;
	private Date lastChangeDate;
	private String lastChangeUser;
	private String origin;
	private String shipToId;
	/**
	 * From status on, the string fields start as empty strings, so callers can append to or
	 * compare them without a null check until a setter stores null.
	 */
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
	 * rrmaDate, like lastChangeDate, starts null and is stored by reference; no method here sets
	 * either one automatically.
	 */
	private Date rrmaDate;
	private String comments = "";

	public RequestForRMAVO() {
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

	public String getRrmaNumber() {
		return rrmaNumber;
	}

	/**
	 * rrmaNumber is a plain string with no link to RequestForRMAItemPK, so nothing here keeps the
	 * items' rrmaNumber equal to this one.
	 */
	public void setRrmaNumber(String rrmaNumber) {
		this.rrmaNumber = rrmaNumber;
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
		// Any string is accepted, including null, which replaces the empty default.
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
}
