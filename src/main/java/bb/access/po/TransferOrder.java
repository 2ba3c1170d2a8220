/*
 * Holds a transfer order's header, addresses, shipping terms, notes and audit stamp, and owns the
 * set of its items. The order number is both the identity and the only input to equals and
 * hashCode, so it must be assigned before the order goes into a hash-based collection; a later
 * change moves its hash. Items sit in a HashSet whose members are compared by their own keys.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent transfer order, kept in table TransferOrder.
 */
public class TransferOrder extends PO implements Serializable {

	/**
	 * Has no default, so a new order has a null number, and two such unnumbered orders compare
	 * equal.
	 */
	private String transferOrderNumber;
	private String status = "";
	/**
	 * Left null until set, like lastChangeDate. Only the string fields get empty defaults.
	 */
	private Date adate;
	private String currency = "";
	private String contact = "";
	/**
	 * Each address id and its info string are separate fields, and nothing in this class keeps an
	 * info string in step with its id.
	 */
	private String fromAddressId = "";
	private String fromAddressInfo = "";
	private String toAddressId = "";
	private String toAddressInfo = "";
	private String shipVia = "";
	private String carrier = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String comments = "";
	/**
	 * Kept apart from comments; both default to empty.
	 */
	private String privateNotes = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * Starts empty, never null, so callers can iterate a new order without a check. Two
	 * TransferOrderItems with equal keys are stored only once.
	 */
	private Set<TransferOrderItem> transferOrderItems = new HashSet<TransferOrderItem>();

	public TransferOrder() {
	}

	public String getTransferOrderNumber() {
		return transferOrderNumber;
	}

	public void setTransferOrderNumber(String transferOrderNumber) {
		this.transferOrderNumber = transferOrderNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getFromAddressId() {
		return fromAddressId;
	}

	public void setFromAddressId(String fromAddressId) {
		this.fromAddressId = fromAddressId;
	}

	public String getFromAddressInfo() {
		return fromAddressInfo;
	}

	public void setFromAddressInfo(String fromAddressInfo) {
		this.fromAddressInfo = fromAddressInfo;
	}

	public String getToAddressId() {
		return toAddressId;
	}

	public void setToAddressId(String toAddressId) {
		this.toAddressId = toAddressId;
	}

	public String getToAddressInfo() {
		return toAddressInfo;
	}

	public void setToAddressInfo(String toAddressInfo) {
		this.toAddressInfo = toAddressInfo;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getIncoterm() {
		return incoterm;
	}

	public void setIncoterm(String incoterm) {
		this.incoterm = incoterm;
	}

	public String getIncotermPlacePort() {
		return incotermPlacePort;
	}

	public void setIncotermPlacePort(String incotermPlacePort) {
		this.incotermPlacePort = incotermPlacePort;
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

	public Set<TransferOrderItem> getTransferOrderItems() {
		// Returns the live set, so adding an item through it attaches the item to this order
		// without calling the setter.
		return transferOrderItems;
	}

	public void setTransferOrderItems(Set<TransferOrderItem> transferOrderItems) {
		// Replaces the whole set by reference. Passing null makes later iteration through the
		// getter fail.
		this.transferOrderItems = transferOrderItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferOrder))
			return false;
		TransferOrder castOther = (TransferOrder) other;
		return new EqualsBuilder().append(getTransferOrderNumber(), castOther.getTransferOrderNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// An order numbered "A" hashes to 17 * 37 + 65 = 694, since the string hash of "A" is 65.
		return new HashCodeBuilder().append(getTransferOrderNumber()).toHashCode();
	}
}
