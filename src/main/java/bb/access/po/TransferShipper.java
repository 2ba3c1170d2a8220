/*
 * Holds a transfer shipper: the shipping record tied by number to a transfer order, with status,
 * ship date and shipper, tracking, from and to addresses, carrier and incoterm terms, language,
 * origin, several comment fields, an audit stamp and the set of its items. Identity rests on the
 * shipper number alone. equals and hashCode ignore the order number it carries, so two shippers
 * for the same order stay distinct.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent transfer shipper, kept in table TransferShipper.
 */
public class TransferShipper extends PO implements Serializable {

	/**
	 * The only string without an empty default, so it is null until set. All unnumbered shippers
	 * are equal and hash to 629.
	 */
	private String transferShipperNumber;
	/**
	 * Held as a plain string, not an object link, and defaults to empty.
	 */
	private String transferOrderNumber = "";
	private String status = "";
	/**
	 * shippedDate and lastChangeDate are the two dates, and both start null.
	 */
	private Date shippedDate;
	private String shippedBy = "";
	private String tracking = "";
	private String fromAddressId = "";
	/**
	 * Each address has an id and a separate info string; changing the id leaves the info as it
	 * was.
	 */
	private String fromAddressInfo = "";
	private String toAddressId = "";
	private String toAddressInfo = "";
	private String shipVia = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String currency = "";
	private String language = "";
	private String origin = "";
	private String terms = "";
	/**
	 * coComments, shipperComments and shipperPrivateNotes are three separate strings with empty
	 * defaults, and none is combined with another in this class.
	 */
	private String coComments = "";
	private String shipperComments = "";
	private String shipperPrivateNotes = "";
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * Starts as an empty HashSet and stays non-null until a setter passes null.
	 * TransferShipperItem members are deduplicated by their own equals.
	 */
	private Set<TransferShipperItem> transferShipperItems = new HashSet<TransferShipperItem>();

	public TransferShipper() {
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

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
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

	public String getCarrierAccount() {
		return carrierAccount;
	}

	public void setCarrierAccount(String carrierAccount) {
		this.carrierAccount = carrierAccount;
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

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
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

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public String getShipperComments() {
		return shipperComments;
	}

	public void setShipperComments(String shipperComments) {
		this.shipperComments = shipperComments;
	}

	public String getShipperPrivateNotes() {
		return shipperPrivateNotes;
	}

	public void setShipperPrivateNotes(String shipperPrivateNotes) {
		this.shipperPrivateNotes = shipperPrivateNotes;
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

	public Set<TransferShipperItem> getTransferShipperItems() {
		// Returns the live set rather than a copy, so callers add or remove items through it.
		return transferShipperItems;
	}

	public void setTransferShipperItems(Set<TransferShipperItem> transferShipperItems) {
		// Adopts the caller's set by reference, and the previous set is simply dropped from this
		// object.
		this.transferShipperItems = transferShipperItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferShipper))
			return false;
		TransferShipper castOther = (TransferShipper) other;
		// Compares with String.equals, so case and whitespace count: "S1" and "s1" are different
		// shippers.
		return new EqualsBuilder().append(getTransferShipperNumber(), castOther.getTransferShipperNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// A shipper numbered "A" hashes to 17 * 37 + 65 = 694.
		return new HashCodeBuilder().append(getTransferShipperNumber()).toHashCode();
	}
}
