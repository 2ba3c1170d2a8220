/*
 * Holds the header of one swap shipment: the order it serves, the vendor, who shipped it and when,
 * route, carrier, tracking, incoterm terms, notes and change tracking. It also holds the vendor
 * address and the set of shipped lines. The shipper number alone identifies it in equals and
 * hashCode. The order number is a plain string, so nothing here checks it against an existing
 * order.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent swap shipper, kept in table SwapShipper.
 */
public class SwapShipper extends PO implements Serializable {

	/**
	 * The identity key is null until set. All other text fields start empty, so their getters
	 * return "" for unset values.
	 */
	private String swapShipperNumber;
	private String swapOrderNumber = "";
	private String vendorId = "";
	private String status = "";
	private String shippedBy = "";
	/**
	 * Starts null, as does lastChangeDate, so callers must handle a shipment that has no shipped
	 * date.
	 */
	private Date shippedDate;
	private String shipVia = "";
	private String carrier = "";
	private String tracking = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String comments = "";
	private String notes = "";
	/**
	 * The other setters do not update lastChangeUser and lastChangeDate, so whoever changes the
	 * shipment must set them.
	 */
	private String lastChangeUser = "";
	private Date lastChangeDate;
	private CustomerVendorAddressInfo vendorAddressInfo;
	/**
	 * Starts as an empty HashSet. The getter returns this live set, and lines with equal composite
	 * keys collapse into one entry.
	 */
	private Set<SwapShipperItem> swapShipperItems = new HashSet<SwapShipperItem>();

	public SwapShipper() {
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

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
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

	public Set<SwapShipperItem> getSwapShipperItems() {
		return swapShipperItems;
	}

	public void setSwapShipperItems(Set<SwapShipperItem> swapShipperItems) {
		// Replaces the set reference; passing null drops the empty default.
		this.swapShipperItems = swapShipperItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SwapShipper))
			return false;
		SwapShipper castOther = (SwapShipper) other;
		// Two shippers whose numbers are both null compare equal, so assign the number before
		// adding shippers to a set or map.
		return new EqualsBuilder().append(getSwapShipperNumber(), castOther.getSwapShipperNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getSwapShipperNumber()).toHashCode();
	}
}
