/*
 * Holds one row of a receiver list as plain fields with getters and setters and no logic of its
 * own; no value is checked, converted or derived.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One proforma receiver in a receiver list, with its transit time in days.
 */
public class PrReceiverListResult implements Serializable {

	/**
	 * Held as a String, not a number, so the format is whatever the filling code puts in; no count
	 * of days is computed here.
	 */
	private String transitTime;
	private String buyer;
	private String comments;
	private String contact;
	/**
	 * dateReceived, prDate and shipDate are mutable java.util.Date objects stored and returned as
	 * the same reference, so changing one through a getter changes this row too.
	 */
	private Date dateReceived;
	private Date prDate;
	/**
	 * prNumber is the only identifying field, yet the class defines no equals or hashCode, so two
	 * rows with the same prNumber stay distinct in sets and maps.
	 */
	private String prNumber;
	private String privateNotes;
	private String relatedDoc;
	private Date shipDate;
	private String shippedVia;
	/**
	 * status is free text; no list of allowed values is checked.
	 */
	private String status;
	private String vendorId;
	private String vendorName;
	private String vendorSO;

	public PrReceiverListResult() {
	}

	public String getTransitTime() {
		return transitTime;
	}

	public void setTransitTime(String transitTime) {
		this.transitTime = transitTime;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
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

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public Date getPrDate() {
		return prDate;
	}

	public void setPrDate(Date prDate) {
		this.prDate = prDate;
	}

	public String getPrNumber() {
		return prNumber;
	}

	public void setPrNumber(String prNumber) {
		this.prNumber = prNumber;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public String getShippedVia() {
		return shippedVia;
	}

	public void setShippedVia(String shippedVia) {
		this.shippedVia = shippedVia;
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

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getVendorSO() {
		return vendorSO;
	}

	public void setVendorSO(String vendorSO) {
		this.vendorSO = vendorSO;
	}
}
