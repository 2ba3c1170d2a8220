/*
 * Value object for an RMA receiver header, extending VO. It holds the receiver and RMA numbers,
 * the customer with bill-to and ship-to ids and their address objects, the customer's shipper and
 * DM references with their dates and total, and the status, terms and free-text fields. It is a
 * plain holder: every field starts null, and each getter returns the stored object, so changes
 * made to a returned Date or address object show through. Unlike RMAReceiverItemVO it defines no
 * equals or hashCode here, so comparisons use whatever VO provides.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for an RMA receiver.
 */
public class RMAReceiverVO extends VO implements Serializable {

	private String batch;
	private String billToId;
	/**
	 * billToInfo holds address details for billToId. The two are set separately and nothing here
	 * keeps them in step, so changing the id does not refresh the address object.
	 */
	private CustomerVendorAddressInfoVO billToInfo;
	private String bp;
	private String changeOrder;
	private String coComments;
	private String comments;
	private String currency;
	/**
	 * custID is spelled differently from customerId in the list result classes. Bean tools derive
	 * the property name from the getter, so this property is custID.
	 */
	private String custID;
	/**
	 * customerAddressInfo is a third CustomerVendorAddressInfoVO beside the bill-to and ship-to
	 * ones, and none of the three is created here.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private String customerDm;
	private Date customerDmDate;
	/**
	 * customerDmTotal has no default, so it is null rather than zero until set.
	 */
	private BigDecimal customerDmTotal;
	private String customerShipper;
	private Date customerShipperDate;
	/**
	 * dateReceived is a mutable Date that the getter returns as stored, so a caller who edits it
	 * changes this receiver.
	 */
	private Date dateReceived;
	private String debitAccount;
	private String notes;
	private String receivedBy;
	private String receiverNumber;
	private String rmaNumber;
	private String shipToId;
	/**
	 * shipToInfo pairs with shipToId in the same way billToInfo pairs with billToId, and nothing
	 * keeps this pair in step either.
	 */
	private CustomerVendorAddressInfoVO shipToInfo;
	private String status;
	private String terms;

	public RMAReceiverVO() {
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public CustomerVendorAddressInfoVO getBillToInfo() {
		return billToInfo;
	}

	public void setBillToInfo(CustomerVendorAddressInfoVO billToInfo) {
		this.billToInfo = billToInfo;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public String getCustomerDm() {
		return customerDm;
	}

	public void setCustomerDm(String customerDm) {
		this.customerDm = customerDm;
	}

	public Date getCustomerDmDate() {
		return customerDmDate;
	}

	public void setCustomerDmDate(Date customerDmDate) {
		this.customerDmDate = customerDmDate;
	}

	public BigDecimal getCustomerDmTotal() {
		return customerDmTotal;
	}

	public void setCustomerDmTotal(BigDecimal customerDmTotal) {
		this.customerDmTotal = customerDmTotal;
	}

	public String getCustomerShipper() {
		return customerShipper;
	}

	public void setCustomerShipper(String customerShipper) {
		this.customerShipper = customerShipper;
	}

	public Date getCustomerShipperDate() {
		return customerShipperDate;
	}

	public void setCustomerShipperDate(Date customerShipperDate) {
		this.customerShipperDate = customerShipperDate;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public CustomerVendorAddressInfoVO getShipToInfo() {
		return shipToInfo;
	}

	public void setShipToInfo(CustomerVendorAddressInfoVO shipToInfo) {
		this.shipToInfo = shipToInfo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}
}
