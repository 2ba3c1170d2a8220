/*
 * Holds one summary row for an onloan receiver: its number, the shipper and loan it belongs to,
 * customer id and name, status, who received it and when, and comments. All fields are independent
 * nullable references with plain accessors, and the class declares no equality of its own.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of an onloan receiver list.
 */
public class OnloanReceiverListResult implements Serializable {

	private String onloanReceiverNumber;
	private String lnShipperNumber;
	private String loanNumber;
	/**
	 * The row carries both the customer id and the customer name, and nothing keeps the two
	 * consistent.
	 */
	private String customerId;
	private String customerName;
	private String status;
	private String receivedBy;
	/**
	 * The Date reference passes through the setter and getter without being copied.
	 */
	private Date receivedDate;
	private String comments;

	public OnloanReceiverListResult() {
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

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
