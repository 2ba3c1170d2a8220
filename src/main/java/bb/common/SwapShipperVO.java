/*
 * Holds a swap shipper header together with its items, vendor address details and shipping terms
 * such as carrier, ship-via and incoterm with its place or port. The item set is a HashSet, so
 * SwapShipperItemVO equality decides membership and keeps one line per distinct pk. The header's
 * swapShipperNumber and the swapShipperNumber in each item's pk are separate copies of the same
 * number, and nothing here keeps them in step when either changes.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a swap shipper.
 */
public class SwapShipperVO extends VO implements Serializable {

	private String carrier;
	private String comments;
	private String incoterm;
	private String incotermPlacePort;
	private String notes;
	private String shipVia;
	private String shippedBy;
	private Date shippedDate;
	private String status;
	private String swapOrderNumber;
	/**
	 * Starts as an empty set, so items can be added to a freshly built shipper through
	 * getSwapShipperItems().add without a null check. Example: adding items with pks ("S1","1"),
	 * ("S1","2") and again ("S1","1") leaves the set with a size of 2.
	 */
	private Set<SwapShipperItemVO> swapShipperItems = new HashSet<SwapShipperItemVO>();
	private String swapShipperNumber;
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private String vendorId;

	public SwapShipperVO() {
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSwapOrderNumber() {
		return swapOrderNumber;
	}

	public void setSwapOrderNumber(String swapOrderNumber) {
		this.swapOrderNumber = swapOrderNumber;
	}

	/**
	 * Returns the live set, not a copy, so adds and removes through it change this shipper.
	 */
	public Set<SwapShipperItemVO> getSwapShipperItems() {
		return swapShipperItems;
	}

	/**
	 * Replaces the set reference outright; passing null makes the getter return null afterwards.
	 */
	public void setSwapShipperItems(Set<SwapShipperItemVO> swapShipperItems) {
		this.swapShipperItems = swapShipperItems;
	}

	public String getSwapShipperNumber() {
		return swapShipperNumber;
	}

	public void setSwapShipperNumber(String swapShipperNumber) {
		this.swapShipperNumber = swapShipperNumber;
	}

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
