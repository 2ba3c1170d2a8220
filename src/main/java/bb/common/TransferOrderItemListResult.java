/*
 * Carries one flat list row per transfer order item, with the order and item numbers as plain
 * strings rather than a TransferOrderItemPK. TransferOrderItemVO derives its in-transit quantity,
 * but this row stores intransitQty and intransitCost as given, so whoever fills it decides both.
 * All object fields start null and delayDays starts at zero. No equals or hashCode is defined, so
 * rows compare by identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the transfer order item list: the item, its part, quantities shipped, received and in
 * transit, costs, dates and locations.
 */
public class TransferOrderItemListResult implements Serializable {

	private String transferOrderNumber;
	private String transferOrderItemNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * The transfer, shipped and received quantities are independent fields. Nothing checks that
	 * shipped stays within the transfer quantity, or received within shipped.
	 */
	private BigDecimal transferQty;
	private BigDecimal shippedQty;
	private BigDecimal receivedQty;
	/**
	 * Stored as given, not derived. TransferOrderItemVO computes the same idea as shipped minus
	 * received: for example, 7 shipped and 4 received give 3.
	 */
	private BigDecimal intransitQty;
	/**
	 * avgCost and stdCost match the fields of the same name on TransferOrderItemVO, while
	 * currentAvgCost is a separate value. The class never chooses between them.
	 */
	private BigDecimal avgCost;
	private BigDecimal stdCost;
	private BigDecimal currentAvgCost;
	/**
	 * Stored as given; nothing here multiplies a cost by intransitQty to produce it.
	 */
	private BigDecimal intransitCost;
	private Date deliveryDate;
	/**
	 * Primitive int, so it reads 0 when never set and cannot be null, unlike the two dates around
	 * it.
	 */
	private int delayDays;
	private Date desiredDate;
	/**
	 * The from and to locations are plain strings, with no check that they differ.
	 */
	private String fromLocation;
	private String toLocation;
	private String status;
	private String itemComments;

	public TransferOrderItemListResult() {
	}

	public String getTransferOrderNumber() {
		return transferOrderNumber;
	}

	public void setTransferOrderNumber(String transferOrderNumber) {
		this.transferOrderNumber = transferOrderNumber;
	}

	public String getTransferOrderItemNumber() {
		return transferOrderItemNumber;
	}

	public void setTransferOrderItemNumber(String transferOrderItemNumber) {
		this.transferOrderItemNumber = transferOrderItemNumber;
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

	public BigDecimal getIntransitQty() {
		return intransitQty;
	}

	public void setIntransitQty(BigDecimal intransitQty) {
		this.intransitQty = intransitQty;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getCurrentAvgCost() {
		return currentAvgCost;
	}

	public void setCurrentAvgCost(BigDecimal currentAvgCost) {
		this.currentAvgCost = currentAvgCost;
	}

	public BigDecimal getIntransitCost() {
		return intransitCost;
	}

	public void setIntransitCost(BigDecimal intransitCost) {
		this.intransitCost = intransitCost;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	public Date getDesiredDate() {
		return desiredDate;
	}

	public void setDesiredDate(Date desiredDate) {
		this.desiredDate = desiredDate;
	}

	public String getFromLocation() {
		return fromLocation;
	}

	public void setFromLocation(String fromLocation) {
		this.fromLocation = fromLocation;
	}

	public String getToLocation() {
		return toLocation;
	}

	public void setToLocation(String toLocation) {
		this.toLocation = toLocation;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}
}
