/*
 * Holds one gate card with its header fields, contact details, review details, its set of items
 * and a nested vendor address as a mutable bean extending VO. Every field starts null and is
 * stored exactly as set; nothing here validates status, type or dates or ties the review fields
 * together. The item set and the address object are held by reference, so changes made through
 * them after setting show up in this card.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Value object for a gate card.
 */
public class GateCardVO extends VO implements Serializable {

	private String billToId;
	private String contact;
	private String departmentID;
	private String gateCardComments;
	/**
	 * Null until setGateCardItem is called, so callers must check before iterating. The given Set
	 * is stored itself, not copied. Duplicate items are judged by GateCardItemVO's own equals and
	 * hashCode.
	 */
	private Set<GateCardItemVO> gateCardItem;
	private String gateCardNumber;
	private String mobile;
	/**
	 * Both Date fields, original and reviewed, are stored and returned by reference; mutating a
	 * returned Date changes this card.
	 */
	private Date original;
	private String originator;
	private String phone;
	private String relatedOrder;
	private Date reviewed;
	/**
	 * reviewedBy and reviewed are set independently. A card can hold a reviewer with no review
	 * date, or the reverse, and this class does not check either.
	 */
	private String reviewedBy;
	private String shipToId;
	private String status;
	private String type;
	/**
	 * Held by reference, so edits made to the CustomerVendorAddressInfoVO after setting are
	 * visible through this card. Null until set.
	 */
	private CustomerVendorAddressInfoVO vendorAddressInfo;

	public GateCardVO() {
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getGateCardComments() {
		return gateCardComments;
	}

	public void setGateCardComments(String gateCardComments) {
		this.gateCardComments = gateCardComments;
	}

	public Set<GateCardItemVO> getGateCardItem() {
		return gateCardItem;
	}

	public void setGateCardItem(Set<GateCardItemVO> gateCardItem) {
		this.gateCardItem = gateCardItem;
	}

	public String getGateCardNumber() {
		return gateCardNumber;
	}

	public void setGateCardNumber(String gateCardNumber) {
		this.gateCardNumber = gateCardNumber;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRelatedOrder() {
		return relatedOrder;
	}

	public void setRelatedOrder(String relatedOrder) {
		this.relatedOrder = relatedOrder;
	}

	public Date getReviewed() {
		return reviewed;
	}

	public void setReviewed(Date reviewed) {
		this.reviewed = reviewed;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}
}
