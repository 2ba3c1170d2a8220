/*
 * Gathers the shipper header and its shipped lines in one mutable object: the order it ships
 * against, status, when and by whom, tracking, both addresses with their info text, shipping and
 * incoterm terms, and notes. The line collection is held in the same object, so code that builds
 * or edits a shipper works on this set directly. Each property is a plain field behind a getter
 * and setter, with no validation.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a transfer shipper: what was shipped on a transfer order, where to, and how.
 */
public class TransferShipperVO extends VO implements Serializable {

	/**
	 * Text fields default to an empty string, so a new shipper yields empty values instead of null
	 * until a setter stores null.
	 */
	private String transferShipperNumber = "";
	private String transferOrderNumber = "";
	private String status = "";
	/**
	 * shippedDate has no default and is null until set.
	 */
	private Date shippedDate;
	private String shippedBy = "";
	private String tracking = "";
	private String fromAddressId = "";
	private String fromAddressInfo = "";
	private String toAddressId = "";
	private String toAddressInfo = "";
	private String shipVia = "";
	private String carrier = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	/**
	 * shipperComments and shipperPrivateNotes are kept as separate fields; setting one does not
	 * touch the other.
	 */
	private String shipperComments = "";
	private String shipperPrivateNotes = "";
	/**
	 * Raw HashSet: no element type, no iteration order, and an element equal to one already
	 * present is ignored by add.
	 */
	private Set transferShipperItems = new HashSet();

	public TransferShipperVO() {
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

	/**
	 * Returns the held set itself, so changes through it apply to this shipper; after
	 * setTransferShipperItems(null) this returns null.
	 */
	public Set getTransferShipperItems() {
		return transferShipperItems;
	}

	public void setTransferShipperItems(Set transferShipperItems) {
		this.transferShipperItems = transferShipperItems;
	}
}
