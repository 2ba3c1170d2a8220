/*
 * Holds one flattened row that combines a shipped line with its shipper header: the first group of
 * fields describes the line, the second group the shipper it belongs to. Nothing links the two
 * groups; each setter writes exactly one field. There is no logic, and every field begins as null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a transfer shipper list.
 */
public class TransferShipperListResult implements Serializable {

	/**
	 * Line-level fields: item number, part data, the three quantities, the two costs and
	 * itemStatus.
	 */
	private String transferShipperItemNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	private BigDecimal transferQty;
	private BigDecimal shippedQty;
	private BigDecimal receivedQty;
	/**
	 * avgCost and stdCost are separate per-line values; neither is computed from the other or from
	 * a quantity.
	 */
	private BigDecimal avgCost;
	private BigDecimal stdCost;
	/**
	 * itemStatus belongs to the line and is independent of status below, which belongs to the
	 * shipper header; setting one never updates the other.
	 */
	private String itemStatus;

	/**
	 * Header-level fields: shipper and order numbers, status, ship date and user, both addresses,
	 * ship method and tracking.
	 */
	private String transferShipperNumber;
	private String transferOrderNumber;
	private String status;
	/**
	 * shippedDate is a mutable Date held by reference, so the caller and the row share the same
	 * instance.
	 */
	private Date shippedDate;
	private String shippedBy;
	private String fromAddressId;
	private String toAddressId;
	private String shipVia;
	/**
	 * tracking is a single string here, unlike the per-item tracking maps in the item value
	 * objects.
	 */
	private String tracking;

	public TransferShipperListResult() {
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

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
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

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getTracking() {
		return tracking;
	}

	public void setTracking(String tracking) {
		this.tracking = tracking;
	}

	/**
	 * The accessors for the line-level fields come after the header ones, the reverse of the field
	 * order; this has no effect on behavior.
	 */
	public String getTransferShipperItemNumber() {
		return transferShipperItemNumber;
	}

	public void setTransferShipperItemNumber(String transferShipperItemNumber) {
		this.transferShipperItemNumber = transferShipperItemNumber;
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

	public String getItemStatus() {
		return itemStatus;
	}

	public void setItemStatus(String itemStatus) {
		this.itemStatus = itemStatus;
	}
}
