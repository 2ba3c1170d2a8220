/*
 * Flattens one swap order item and fields of its swap order into a single serializable row, with a
 * getter and setter per field and no logic. Item-level fields such as quantities, dates and status
 * sit next to order-level fields such as vendor, buyer and project, so rows for items of the same
 * order repeat those order values. Nothing here links it to SwapOrderItemVO or SwapOrderVO;
 * whoever builds the row copies the values in.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a swap order item list: the item, its part, quantities swapped, shipped and received,
 * its dates and status, and the swap order's vendor, buyer, project, related document and date.
 */
public class SwapOrderItemListResult implements Serializable {

	/**
	 * swapOrderNumber and swapOrderItemNumber are held as two plain strings, not as a
	 * SwapOrderItemPK, so matching a row to an item means comparing both.
	 */
	private String swapOrderNumber;
	private String swapOrderItemNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	private String unit;
	/**
	 * swapQty, shippedQty and receivedQty are independent nullable BigDecimals; nothing keeps
	 * shipped or received within the swapped quantity, so any difference must be computed and
	 * null-checked by the caller.
	 */
	private BigDecimal swapQty;
	private BigDecimal shippedQty;
	private BigDecimal receivedQty;
	private Date deliveryDate;
	/**
	 * Primitive int, so an unset value reads 0 and cannot be told apart from a stored 0; it is
	 * stored as given, not derived from deliveryDate or desiredDate here.
	 */
	private int delayDays;
	private Date desiredDate;
	private String status;
	private String itemComments;
	private String vendorId;
	private String vendorName;
	private String buyer;
	private String projectName;
	private String relatedDoc;
	/**
	 * adate is held as a mutable Date by reference, like the other dates in this row.
	 */
	private Date adate;

	public SwapOrderItemListResult() {
	}

	public String getSwapOrderNumber() {
		return swapOrderNumber;
	}

	public void setSwapOrderNumber(String swapOrderNumber) {
		this.swapOrderNumber = swapOrderNumber;
	}

	public String getSwapOrderItemNumber() {
		return swapOrderItemNumber;
	}

	public void setSwapOrderItemNumber(String swapOrderItemNumber) {
		this.swapOrderItemNumber = swapOrderItemNumber;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getSwapQty() {
		return swapQty;
	}

	public void setSwapQty(BigDecimal swapQty) {
		this.swapQty = swapQty;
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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}
}
