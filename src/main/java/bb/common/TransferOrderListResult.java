/*
 * Carries one transfer order row for a list: its number, status, a date, the from and to address
 * ids, contact, ship-via, currency and comments. All fields start null. With no equals or
 * hashCode, rows compare by identity.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a transfer order list.
 */
public class TransferOrderListResult implements Serializable {

	private String transferOrderNumber;
	private String status;
	/**
	 * Named adate as it stands. It is a java.util.Date, which is mutable, and the getter hands out
	 * the stored object itself.
	 */
	private Date adate;
	private String fromAddressId;
	private String toAddressId;
	private String contact;
	private String shipVia;
	/**
	 * Currency held as plain text; no amounts travel with it in this row.
	 */
	private String currency;
	private String comments;

	public TransferOrderListResult() {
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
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

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
