/*
 * Holds a transfer receiver: the receiving record for a transfer, with its shipper and order
 * numbers, receipt status, who received it and when, shipping and incoterm details, several
 * comment fields, an audit stamp and the set of its items. Identity is the receiver number alone.
 * equals and hashCode ignore every other field, including the linked order and shipper numbers.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent transfer receiver, kept in table TransferReceiver.
 */
public class TransferReceiver extends PO implements Serializable {

	/**
	 * The only string field without a default. It stays null until set, and it is what equals and
	 * hashCode compare.
	 */
	private String transferReceiverNumber;
	/**
	 * coComments sits beside comments, and receiverPrivateNotes beside privateNotes. Each is a
	 * separate string with its own empty default.
	 */
	private String coComments = "";
	private String language = "";
	/**
	 * lastUser and lastChangeUser are distinct fields, each set independently.
	 */
	private String lastUser = "";
	private String receiverPrivateNotes = "";
	private String origin = "";
	private String terms = "";
	/**
	 * Shipper and order numbers are plain strings, not references to TransferShipper or
	 * TransferOrder objects. An empty value is what a new receiver holds before either is set.
	 */
	private String transferShipperNumber = "";
	private String transferOrderNumber = "";
	private String status = "";
	/**
	 * receivedDate, adate and lastChangeDate are the nullable fields here; all three stay null
	 * until set.
	 */
	private Date receivedDate;
	private String receivedBy = "";
	private Date adate;
	private String lastChangeUser = "";
	private Date lastChangeDate;
	private String fromAddressId = "";
	private String toAddressId = "";
	private String shipVia = "";
	private String carrier = "";
	/**
	 * Carrier account and tracking also appear on TransferShipper. The two copies are separate
	 * fields, kept in step only by whatever code sets them.
	 */
	private String carrierAccount = "";
	private String tracking = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String currency = "";
	private String comments = "";
	private String privateNotes = "";
	/**
	 * Starts as an empty HashSet, so a new receiver reports zero items instead of null. Members
	 * are deduplicated by their own key.
	 */
	private Set<TransferReceiverItem> transferReceiverItems = new HashSet<TransferReceiverItem>();

	public TransferReceiver() {
	}

	public String getTransferReceiverNumber() {
		return transferReceiverNumber;
	}

	public void setTransferReceiverNumber(String transferReceiverNumber) {
		this.transferReceiverNumber = transferReceiverNumber;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public String getReceiverPrivateNotes() {
		return receiverPrivateNotes;
	}

	public void setReceiverPrivateNotes(String receiverPrivateNotes) {
		this.receiverPrivateNotes = receiverPrivateNotes;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getTransferShipperNumber() {
		return transferShipperNumber;
	}

	public void setTransferShipperNumber(String transferShipperNumber) {
		this.transferShipperNumber = transferShipperNumber;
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

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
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

	public String getFromAddressId() {
		return fromAddressId;
	}

	public void setFromAddressId(String fromAddressId) {
		this.fromAddressId = fromAddressId;
	}

	public String getToAddressId() {
		return toAddressId;
	}

	public void setToAddressId(String toAddressId) {
		this.toAddressId = toAddressId;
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

	public String getCarrierAccount() {
		return carrierAccount;
	}

	public void setCarrierAccount(String carrierAccount) {
		this.carrierAccount = carrierAccount;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public Set<TransferReceiverItem> getTransferReceiverItems() {
		// Returns the live set, so changes made through it alter this receiver's items directly.
		return transferReceiverItems;
	}

	public void setTransferReceiverItems(Set<TransferReceiverItem> transferReceiverItems) {
		// Takes the caller's set by reference, so later changes the caller makes to that set show
		// up here too.
		this.transferReceiverItems = transferReceiverItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferReceiver))
			return false;
		TransferReceiver castOther = (TransferReceiver) other;
		// The check uses instanceof rather than an exact class comparison, so an instance of a
		// subclass can match a TransferReceiver here.
		return new EqualsBuilder().append(getTransferReceiverNumber(), castOther.getTransferReceiverNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// For receiver number "A", 17 * 37 + 65 gives 694. For a null number the result is 629.
		return new HashCodeBuilder().append(getTransferReceiverNumber()).toHashCode();
	}
}
