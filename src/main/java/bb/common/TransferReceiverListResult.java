/*
 * Holds one row of a receiver listing: the receiver with the shipper and order it relates to, its
 * status, the two address ids, and who received it and when. Every field is null until its setter
 * runs, and the class has no logic beyond getters and setters.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a transfer receiver list.
 */
public class TransferReceiverListResult implements Serializable {

	private String transferReceiverNumber;
	private String transferShipperNumber;
	private String transferOrderNumber;
	private String status;
	private String fromAddressId;
	private String toAddressId;
	/**
	 * receivedDate is a mutable Date kept by reference, so the caller and this row share the same
	 * object.
	 */
	private Date receivedDate;
	/**
	 * receivedBy is held as plain text; nothing here ties it to receivedDate, so either can be set
	 * without the other.
	 */
	private String receivedBy;

	public TransferReceiverListResult() {
	}

	public String getTransferReceiverNumber() {
		return transferReceiverNumber;
	}

	public void setTransferReceiverNumber(String transferReceiverNumber) {
		this.transferReceiverNumber = transferReceiverNumber;
	}

	public String getTransferShipperNumber() {
		return transferShipperNumber;
	}

	public void setTransferShipperNumber(String transferShipperNumber) {
		this.transferShipperNumber = transferShipperNumber;
	}

	public String getTransferOrderNumber() {
		return transferOrderNumber;
	}

	public void setTransferOrderNumber(String transferOrderNumber) {
		this.transferOrderNumber = transferOrderNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFromAddressId() {
		return fromAddressId;
	}

	public void setFromAddressId(String fromAddressId) {
		this.fromAddressId = fromAddressId;
	}

	public String getToAddressId() {
		return toAddressId;
	}

	public void setToAddressId(String toAddressId) {
		this.toAddressId = toAddressId;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}
}
