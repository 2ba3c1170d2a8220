/*
 * Holds one row of check-list data for a request for quote: identifiers, vendor, buyer, comments,
 * project, three dates and a status, each set and read through plain accessors with no checks or
 * conversion.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a request for quote check list.
 */
public class RequestForQuoteCheckListResult implements Serializable {

	/**
	 * No field takes part in equality, because this class defines no equals or hashCode, so two
	 * rows with the same rfqNumber are still different objects to a set.
	 */
	private String rfqNumber;
	private String vendorId;
	private String vendorName;
	private String buyer;
	private String comments;
	/**
	 * Every field starts null, and the three Date fields hand out and keep the caller's own Date
	 * instance, so changing a returned Date changes this row too.
	 */
	private Date delivery;
	private String project;
	private Date respondDate;
	private Date rfqDate;
	private String status;

	public RequestForQuoteCheckListResult() {
	}

	public String getRfqNumber() {
		return rfqNumber;
	}

	public void setRfqNumber(String rfqNumber) {
		this.rfqNumber = rfqNumber;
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

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public Date getRespondDate() {
		return respondDate;
	}

	public void setRespondDate(Date respondDate) {
		this.respondDate = respondDate;
	}

	public Date getRfqDate() {
		return rfqDate;
	}

	public void setRfqDate(Date rfqDate) {
		this.rfqDate = rfqDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
