/*
 * Flat serializable row for listing purchase order messages: message and order numbers, vendor,
 * date, comments and status. All start null and are filled only through setters. No equals or
 * hashCode is declared here, and status is a free string with no check of allowed values.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One purchase order message in a message list.
 */
public class PoMessageListResult implements Serializable {

	private String poMessageNumber;
	private String poNumber;
	private String vendorId;
	private Date poMessageDate;
	private String comments;
	private String status;

	public PoMessageListResult() {
	}

	public String getPoMessageNumber() {
		return poMessageNumber;
	}

	public void setPoMessageNumber(String poMessageNumber) {
		this.poMessageNumber = poMessageNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getPoMessageDate() {
		return poMessageDate;
	}

	public void setPoMessageDate(Date poMessageDate) {
		this.poMessageDate = poMessageDate;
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
