/*
 * Holds the header of one swap receipt: the shipper and order numbers it refers to, the vendor,
 * who received it and when, status, notes and change tracking. It also holds the vendor address
 * and the set of received lines. The receiver number is its sole identity for equals and hashCode.
 * The shipper and order numbers are plain strings, not object links, so nothing here checks them
 * against an existing shipper or order.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent swap receiver, kept in table SwapReceiver.
 */
public class SwapReceiver extends PO implements Serializable {

	/**
	 * The identity key is null until set, and two receivers that both lack it compare equal.
	 */
	private String swapReceiverNumber;
	/**
	 * An unset reference reads as an empty string rather than null, as do the other text fields
	 * below.
	 */
	private String swapShipperNumber = "";
	private String swapOrderNumber = "";
	private String vendorId = "";
	private String status = "";
	private String receivedBy = "";
	private Date receivedDate;
	private String comments = "";
	private String notes = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	private CustomerVendorAddressInfo vendorAddressInfo;
	/**
	 * Starts empty, so callers can iterate without a null check. The getter hands out this live
	 * set, so changes made through it alter the receiver's lines. Lines with equal composite keys
	 * collapse into one entry.
	 */
	private Set<SwapReceiverItem> swapReceiverItems = new HashSet<SwapReceiverItem>();

	public SwapReceiver() {
	}

	public String getSwapReceiverNumber() {
		return swapReceiverNumber;
	}

	public void setSwapReceiverNumber(String swapReceiverNumber) {
		this.swapReceiverNumber = swapReceiverNumber;
	}

	public String getSwapShipperNumber() {
		return swapShipperNumber;
	}

	public void setSwapShipperNumber(String swapShipperNumber) {
		this.swapShipperNumber = swapShipperNumber;
	}

	public String getSwapOrderNumber() {
		return swapOrderNumber;
	}

	public void setSwapOrderNumber(String swapOrderNumber) {
		this.swapOrderNumber = swapOrderNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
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

	public CustomerVendorAddressInfo getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfo vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public Set<SwapReceiverItem> getSwapReceiverItems() {
		return swapReceiverItems;
	}

	public void setSwapReceiverItems(Set<SwapReceiverItem> swapReceiverItems) {
		// Replaces the whole set; passing null drops the empty-set default.
		this.swapReceiverItems = swapReceiverItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SwapReceiver))
			return false;
		SwapReceiver castOther = (SwapReceiver) other;
		return new EqualsBuilder().append(getSwapReceiverNumber(), castOther.getSwapReceiverNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getSwapReceiverNumber()).toHashCode();
	}
}
