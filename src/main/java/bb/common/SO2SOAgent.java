/*
 * Serializable request holder for a soNumber-based operation. It carries customer, bill-to and
 * ship-to ids, a contact, a customer PO, three dates and a delay count. All fields start null and
 * the setters store values as passed, so the receiver must handle any field left unset.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Carries an SO 2 SO from the client to the server.
 */
public class SO2SOAgent implements Serializable {

	private String billToId;
	private String contact;
	private String customerId;
	private String customerPo;
	private String shipToId;
	private String soNumber;
	/**
	 * The three Date fields are mutable objects held by reference, so editing a Date after passing
	 * it in changes what this agent carries.
	 */
	private Date shipDate;
	private Date arriveDate;
	private Date originalDate;
	/**
	 * Boxed Integer, so null means no delay was given; unboxing a null value into an int throws
	 * NullPointerException.
	 */
	private Integer delayDays;

	public SO2SOAgent() {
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

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public Date getOriginalDate() {
		return originalDate;
	}

	public void setOriginalDate(Date originalDate) {
		this.originalDate = originalDate;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}
}
