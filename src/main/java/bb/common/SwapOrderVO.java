/*
 * Holds a whole swap order as a serializable value object extending VO: header fields for vendor,
 * buyer, carrier and terms, approval and last change, plus the set of its SwapOrderItemVO items
 * and the vendor's address info. It is plain getters and setters with no checks; the only
 * initialised field is the item set. No equals or hashCode is declared here, so identity comes
 * from VO or Object.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a swap order.
 */
public class SwapOrderVO extends VO implements Serializable {

	private Date adate;
	/**
	 * approvedBy and approvedDate are set separately; nothing here keeps them in step or ties them
	 * to status.
	 */
	private String approvedBy;
	private Date approvedDate;
	private String buyer;
	private String buyerGroup;
	private String carrier;
	private String carrierAccount;
	private String comments;
	private String contact;
	private String incoterm;
	private String incotermPlacePort;
	private String language;
	/**
	 * lastChangeDate and lastChangeUser are not updated by any setter; whoever changes the order
	 * must set them.
	 */
	private Date lastChangeDate;
	private String lastChangeUser;
	private String notes;
	private String origin;
	private String projectName;
	private String relatedDoc;
	private String shipVia;
	private String status;
	/**
	 * Starts as an empty HashSet, so getSwapOrderItems never returns null until setSwapOrderItems
	 * is passed null. Items are deduplicated by their key alone, so two items with the same
	 * SwapOrderItemPK cannot both be in the set, and an item's key must be set before it is added
	 * and left unchanged afterwards.
	 */
	private Set<SwapOrderItemVO> swapOrderItems = new HashSet<SwapOrderItemVO>();
	private String swapOrderNumber;
	private CustomerVendorAddressInfoVO vendorAddressInfo;
	private String vendorId;

	public SwapOrderVO() {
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

	/**
	 * Returns the live set, not a copy, so adding or removing through it changes this order's
	 * items directly.
	 */
	public Set<SwapOrderItemVO> getSwapOrderItems() {
		return swapOrderItems;
	}

	public void setSwapOrderItems(Set<SwapOrderItemVO> swapOrderItems) {
		// Replaces the set reference outright; the caller's set is kept as is, so its type and any
		// later changes to it carry over, and passing null leaves the order with no set.
		this.swapOrderItems = swapOrderItems;
	}

	public String getSwapOrderNumber() {
		return swapOrderNumber;
	}

	public void setSwapOrderNumber(String swapOrderNumber) {
		this.swapOrderNumber = swapOrderNumber;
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
