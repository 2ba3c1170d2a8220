/*
 * Represents one receipt record keyed by onloanReceiverNumber. It carries shipper and loan numbers
 * as text, who received it and when, terms, notes, a last-change stamp, a customer address and a
 * set of receiver items. The items sit in a HashSet, so their membership depends on
 * OnloanReceiverItem equality, which compares only each item's key. Receiver equality likewise
 * looks at the number alone, so two receivers with equal numbers are interchangeable in hash-based
 * collections whatever their contents.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent onloan receiver, kept in table OnloanReceiver.
 */
public class OnloanReceiver extends PO implements Serializable {

	/**
	 * Identity field with no default, unlike the other strings. It must be set before the receiver
	 * is put in a hash-based collection and left unchanged while it is there.
	 */
	private String onloanReceiverNumber;
	private String lnShipperNumber = "";
	private String loanNumber = "";
	private String customerId = "";
	private String status = "";
	private String receivedBy = "";
	private Date receivedDate;
	private String terms = "";
	private String comments = "";
	private String privateNotes = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * Starts null, and nothing in this class fills it from customerId.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	/**
	 * Starts as an empty set so callers can add items without a null check.
	 */
	private Set<OnloanReceiverItem> onloanReceiverItems = new HashSet<OnloanReceiverItem>();

	public OnloanReceiver() {
	}

	public String getOnloanReceiverNumber() {
		return onloanReceiverNumber;
	}

	public void setOnloanReceiverNumber(String onloanReceiverNumber) {
		this.onloanReceiverNumber = onloanReceiverNumber;
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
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

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public Set<OnloanReceiverItem> getOnloanReceiverItems() {
		return onloanReceiverItems;
	}

	public void setOnloanReceiverItems(Set<OnloanReceiverItem> onloanReceiverItems) {
		// Stores the given set itself rather than a copy, so later changes through either
		// reference are shared. Passing null replaces the empty default.
		this.onloanReceiverItems = onloanReceiverItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OnloanReceiver))
			return false;
		OnloanReceiver castOther = (OnloanReceiver) other;
		// Null on both sides counts as equal, so two receivers still lacking numbers match each
		// other.
		return new EqualsBuilder().append(getOnloanReceiverNumber(), castOther.getOnloanReceiverNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getOnloanReceiverNumber()).toHashCode();
	}
}
