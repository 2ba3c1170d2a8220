/*
 * Carries one rfq message as a flat row of six plain properties, set and read only through bean
 * accessors. It defines no equality, so two rows with the same values are still distinct objects
 * in sets and maps.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a rfq message list.
 */
public class RfqMessageListResult implements Serializable {

	private String rfqMessageNumber;
	private String rfqNumber;
	private String vendorId;
	/**
	 * The getter hands out this same Date instance, so a caller that changes the returned date
	 * changes the row.
	 */
	private Date rfqMessageDate;
	private String comments;
	private String status;

	public RfqMessageListResult() {
	}

	public String getRfqMessageNumber() {
		return rfqMessageNumber;
	}

	public void setRfqMessageNumber(String rfqMessageNumber) {
		this.rfqMessageNumber = rfqMessageNumber;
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

	public Date getRfqMessageDate() {
		return rfqMessageDate;
	}

	public void setRfqMessageDate(Date rfqMessageDate) {
		this.rfqMessageDate = rfqMessageDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
