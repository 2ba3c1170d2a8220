/*
 * Holds one gate card: its type and status, the bill-to and ship-to ids, contact details,
 * department, related order, who created and reviewed it and when, and who changed it last. It
 * owns a set of GateCardItem lines and may refer to one CustomerVendorAddressInfo. gateCardNumber
 * is the only value equals and hashCode use, so it must be set before cards go into hash-based
 * sets and must stay fixed while they are there.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent gate card, kept in table GateCard.
 */
public class GateCard extends PO implements Serializable {

	/**
	 * Identity key; starts null, and all cards with a null number compare equal.
	 */
	private String gateCardNumber;
	/**
	 * Text fields start as "" rather than null; this class defines no type or status values.
	 */
	private String type = "";
	private String status = "";
	/**
	 * billToId and shipToId are kept as plain ids; nothing here ties them to vendorAddressInfo.
	 */
	private String billToId = "";
	private String shipToId = "";
	private String contact = "";
	private String phone = "";
	private String mobile = "";
	private String departmentID = "";
	/**
	 * Plain text; nothing here checks that the order exists.
	 */
	private String relatedOrder = "";
	private String originator = "";
	/**
	 * Date set together with originator, null until set.
	 */
	private Date original;
	private String reviewedBy = "";
	/**
	 * Null until set, while reviewedBy starts as "", so the two mark "not reviewed" differently.
	 */
	private Date reviewed;
	private String gateCardComments = "";
	private String lastChangeUser = "";
	/**
	 * Null until set, unlike lastChangeUser, which starts empty.
	 */
	private Date lastChangeDate;
	/**
	 * Starts null, so callers must check it before reading address data.
	 */
	private CustomerVendorAddressInfo vendorAddressInfo;
	/**
	 * Typed set of the card's lines; the getter returns this live set and the setter replaces the
	 * reference.
	 */
	private Set<GateCardItem> gateCardItem = new HashSet<GateCardItem>();

	public GateCard() {
	}

	public String getGateCardNumber() {
		return gateCardNumber;
	}

	public void setGateCardNumber(String gateCardNumber) {
		this.gateCardNumber = gateCardNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getRelatedOrder() {
		return relatedOrder;
	}

	public void setRelatedOrder(String relatedOrder) {
		this.relatedOrder = relatedOrder;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public Date getReviewed() {
		return reviewed;
	}

	public void setReviewed(Date reviewed) {
		this.reviewed = reviewed;
	}

	public String getGateCardComments() {
		return gateCardComments;
	}

	public void setGateCardComments(String gateCardComments) {
		this.gateCardComments = gateCardComments;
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

	public Set<GateCardItem> getGateCardItem() {
		return gateCardItem;
	}

	public void setGateCardItem(Set<GateCardItem> gateCardItem) {
		this.gateCardItem = gateCardItem;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GateCard))
			return false;
		GateCard castOther = (GateCard) other;
		// Compares gateCardNumber only, ignoring the items and every other field.
		return new EqualsBuilder().append(getGateCardNumber(), castOther.getGateCardNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same single field equals compares, keeping equal cards in the same bucket.
		return new HashCodeBuilder().append(getGateCardNumber()).toHashCode();
	}
}
