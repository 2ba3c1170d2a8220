/*
 * Holds the header of a swap order: vendor, buyer, carrier, incoterm, approval, status, notes and
 * change tracking. It also holds the vendor's address object and the set of the order's line
 * items. The order number is the sole identity for equals and hashCode, so editing status or
 * comments never changes how the order is found in a set. Items sit in a HashSet, which relies on
 * SwapOrderItem hashing by its own composite key.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent swap order, kept in table SwapOrder.
 */
public class SwapOrder extends PO implements Serializable {

	/**
	 * The identity key is left null until set. Every other string starts empty, so its getter
	 * returns "" instead of null for unset text.
	 */
	private String swapOrderNumber;
	/**
	 * Like the other Date fields here, starts null rather than with a default value, so readers
	 * must handle null before formatting or comparing.
	 */
	private Date adate;
	private String approvedBy = "";
	private Date approvedDate;
	private String buyer = "";
	private String buyerGroup = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String comments = "";
	private String contact = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String language = "";
	/**
	 * lastChangeDate and lastChangeUser are plain fields. No other setter in this class updates
	 * them, so the caller must record each change itself.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String notes = "";
	private String origin = "";
	private String projectName = "";
	private String relatedDoc = "";
	private String shipVia = "";
	private String status = "";
	private String vendorId = "";
	/**
	 * Starts null, unlike the item set, so code that reads address details must check for null
	 * first.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;
	/**
	 * Starts as an empty set, so an order with no items can be iterated without a null check.
	 * Items are deduplicated by their composite key, so two lines with equal keys collapse into
	 * one entry.
	 */
	private Set<SwapOrderItem> swapOrderItems = new HashSet<SwapOrderItem>();

	public SwapOrder() {
	}

	public String getSwapOrderNumber() {
		return swapOrderNumber;
	}

	public void setSwapOrderNumber(String swapOrderNumber) {
		this.swapOrderNumber = swapOrderNumber;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getBuyerGroup() {
		return buyerGroup;
	}

	public void setBuyerGroup(String buyerGroup) {
		this.buyerGroup = buyerGroup;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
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

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public CustomerVendorAddressInfo getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfo vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}

	public Set<SwapOrderItem> getSwapOrderItems() {
		// Returns the live set, not a copy, so adding or removing through it changes this order's
		// items directly.
		return swapOrderItems;
	}

	public void setSwapOrderItems(Set<SwapOrderItem> swapOrderItems) {
		// Replaces the set reference outright. Passing null removes the empty-set default the
		// field starts with.
		this.swapOrderItems = swapOrderItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SwapOrder))
			return false;
		SwapOrder castOther = (SwapOrder) other;
		// Orders whose numbers are both null compare equal, so set the number before putting
		// orders in a set or map.
		return new EqualsBuilder().append(getSwapOrderNumber(), castOther.getSwapOrderNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getSwapOrderNumber()).toHashCode();
	}
}
