/*
 * Flat row used to list crfqs, one instance per request. It holds identifying numbers, customer
 * and contact names, email, date, status, currency and quote number. Every field starts null, and
 * the setters store values unchanged.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of an SG cust request for quote list.
 */
public class SGCustRequestForQuoteListResult implements Serializable {

	private String crfqNumber;
	private String custID;
	private String customerName;
	private String contactName;
	private String userEmail;
	/**
	 * java.util.Date is mutable, and the accessors pass the same reference in and out, so changing
	 * a returned Date changes this row.
	 */
	private Date crfqDate;
	/**
	 * Status is a free String; nothing here restricts it to a fixed set of values.
	 */
	private String status;
	private String currency;
	private String quoteNumber;

	public SGCustRequestForQuoteListResult() {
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

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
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

	public Date getCrfqDate() {
		return crfqDate;
	}

	public void setCrfqDate(Date crfqDate) {
		this.crfqDate = crfqDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}
}
