/*
 * Holds the editable header of an onloan receiver: its number, links to a shipper and a loan, the
 * customer, status, who received it and when, terms, public comments, private notes, and who last
 * changed it and when. It declares no equals or hashCode and holds no item collection, so
 * comparison falls to VO or Object. Every setter stores the value it is given without checks.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for an onloan receiver.
 */
public class OnloanReceiverVO extends VO implements Serializable {

	/**
	 * A plain String with no link to OnloanReceiverItemPK. Keeping it consistent with the
	 * onloanReceiverNumber inside each item's key is left to callers.
	 */
	private String onloanReceiverNumber;
	private String lnShipperNumber;
	private String loanNumber;
	private String customerId;
	private String status;
	private String receivedBy;
	private Date receivedDate;
	private String terms;
	private String comments;
	/**
	 * privateNotes is a separate field from comments. Its getter is public like the rest, so
	 * nothing here limits who reads it.
	 */
	private String privateNotes;
	/**
	 * Nothing in this class fills in the last change user or date. The setters store whatever a
	 * caller passes, including null.
	 */
	private String lastChangeUser;
	private Date lastChangeDate;

	public OnloanReceiverVO() {
	}

	public String getOnloanReceiverNumber() {
		return onloanReceiverNumber;
	}

	public void setOnloanReceiverNumber(String onloanReceiverNumber) {
		this.onloanReceiverNumber = onloanReceiverNumber;
	}

	public String getLnShipperNumber() {
		return lnShipperNumber;
	}

	public void setLnShipperNumber(String lnShipperNumber) {
		this.lnShipperNumber = lnShipperNumber;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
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
}
