/*
 * Stores five text values through plain setters and getters, with no checks; every field starts as
 * null rather than as an empty string.
 */
package bb.common;

import java.io.Serializable;

/**
 * A quote packed for export, to be turned into a quote by another company. The receiving side sets
 * its own customer, bill-to, ship-to and contact before importing it.
 */
public class QOExchange implements Serializable {

	/**
	 * Like the other four fields, null until its setter runs; no method here checks it.
	 */
	private String customerId;
	private String billToId;
	private String shipToId;
	private String contact;
	/**
	 * Nothing here ties it to customerId; each value is set on its own.
	 */
	private String customerRefNumber;

	public QOExchange() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCustomerRefNumber() {
		return customerRefNumber;
	}

	public void setCustomerRefNumber(String customerRefNumber) {
		this.customerRefNumber = customerRefNumber;
	}
}
