/*
 * Holds one flat, display-ready row for a list of received swap items: the header keys, the part
 * data and both quantities side by side, with no behavior beyond getters and setters. Every field
 * starts null, so a caller reading a column that was never set gets null, not zero or an empty
 * string. The class extends Object directly and declares no equals, so two rows are equal only
 * when they are the same instance.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a swap receiver item list.
 */
public class SwapReceiverItemListResult implements Serializable {

	private String swapReceiverNumber;
	/**
	 * The item number is held as a plain string next to swapReceiverNumber rather than as a
	 * SwapReceiverItemPK, so nothing here ties the two into one key or compares them.
	 */
	private String swapReceiverItemNumber;
	private String swapShipperNumber;
	private String swapOrderNumber;
	private String vendorId;
	/**
	 * The getter hands back the same Date object the setter stored, so changing it in place alters
	 * this row too.
	 */
	private Date receivedDate;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * Shipped and received quantities are kept separately and never compared or reconciled here;
	 * either may be null independently of the other.
	 */
	private BigDecimal shippedQty;
	private BigDecimal receivedQty;
	private String unit;
	private String location;
	private String status;

	public SwapReceiverItemListResult() {
	}

	public String getSwapReceiverNumber() {
		return swapReceiverNumber;
	}

	public void setSwapReceiverNumber(String swapReceiverNumber) {
		this.swapReceiverNumber = swapReceiverNumber;
	}

	public String getSwapReceiverItemNumber() {
		return swapReceiverItemNumber;
	}

	public void setSwapReceiverItemNumber(String swapReceiverItemNumber) {
		this.swapReceiverItemNumber = swapReceiverItemNumber;
	}

	public String getSwapShipperNumber() {
		return swapShipperNumber;
	}

	public void setSwapShipperNumber(String swapShipperNumber) {
		this.swapShipperNumber = swapShipperNumber;
	}

	public String getSwapOrderNumber() {
		return swapOrderNumber;
	}

	public void setSwapOrderNumber(String swapOrderNumber) {
		this.swapOrderNumber = swapOrderNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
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
