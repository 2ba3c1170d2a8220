/*
 * Holds one flattened row describing a received onloan item: the receiver and item numbers, the
 * shipper and loan it came from, the customer, part details, shipped and received quantities,
 * unit, location and status. Every field is a nullable reference set through a plain setter with
 * no validation. No equals or hashCode is declared, so two rows with identical numbers stay
 * distinct objects in sets and maps.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an onloan receiver item list.
 */
public class OnloanReceiverItemListResult implements Serializable {

	/**
	 * The receiver and item numbers match the two fields of OnloanReceiverItemPK, but this row
	 * keeps them as separate strings and never builds a key from them.
	 */
	private String onloanReceiverNumber;
	private String onloanReceiverItemNumber;
	private String lnShipperNumber;
	private String loanNumber;
	private String customerId;
	/**
	 * The getter and setter share the Date reference rather than copying it.
	 */
	private Date receivedDate;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * Shipped and received quantities are independent BigDecimals, and either may be null. Nothing
	 * here compares them or requires received to stay at or below shipped.
	 */
	private BigDecimal quantityShipped;
	private BigDecimal quantityReceived;
	private String unit;
	private String location;
	private String status;

	public OnloanReceiverItemListResult() {
	}

	public String getOnloanReceiverNumber() {
		return onloanReceiverNumber;
	}

	public void setOnloanReceiverNumber(String onloanReceiverNumber) {
		this.onloanReceiverNumber = onloanReceiverNumber;
	}

	public String getOnloanReceiverItemNumber() {
		return onloanReceiverItemNumber;
	}

	public void setOnloanReceiverItemNumber(String onloanReceiverItemNumber) {
		this.onloanReceiverItemNumber = onloanReceiverItemNumber;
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

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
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

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
