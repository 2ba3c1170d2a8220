/*
 * Carries one flattened row for a listing of received transfer lines: receiver, shipper and order
 * numbers side by side with part data, the three quantities, location, received date and status.
 * It is a plain holder filled through setters and read through getters, with no logic between
 * them. It does not extend VO, unlike the transfer value objects alongside it.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a transfer receiver item list.
 */
public class TransferReceiverItemListResult implements Serializable {

	/**
	 * Every field starts as null, including the quantities and the date, so readers must handle
	 * null for any column that was never set.
	 */
	private String transferReceiverNumber;
	private String transferReceiverItemNumber;
	private String transferShipperNumber;
	private String transferOrderNumber;
	private String fromAddressId;
	private String toAddressId;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * transferQty, shippedQty and receivedQty are held as independent BigDecimal values; each
	 * setter stores exactly what it is given, so shippedQty 5 with receivedQty 7 is kept as 5 and
	 * 7.
	 */
	private BigDecimal transferQty;
	private BigDecimal shippedQty;
	private BigDecimal receivedQty;
	private String location;
	/**
	 * Date is mutable and is stored and returned by reference, so changing the returned object
	 * also changes this row.
	 */
	private Date receivedDate;
	/**
	 * Status is free text; no set of allowed values is enforced here.
	 */
	private String status;

	public TransferReceiverItemListResult() {
	}

	public String getTransferReceiverNumber() {
		return transferReceiverNumber;
	}

	public void setTransferReceiverNumber(String transferReceiverNumber) {
		this.transferReceiverNumber = transferReceiverNumber;
	}

	public String getTransferReceiverItemNumber() {
		return transferReceiverItemNumber;
	}

	public void setTransferReceiverItemNumber(String transferReceiverItemNumber) {
		this.transferReceiverItemNumber = transferReceiverItemNumber;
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

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getTransferQty() {
		return transferQty;
	}

	public void setTransferQty(BigDecimal transferQty) {
		this.transferQty = transferQty;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
