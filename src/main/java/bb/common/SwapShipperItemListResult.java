/*
 * Holds one flat row of a shipper item list, joining the item keys with part data and three
 * separate quantities. All fields start null and are only stored and returned. Equality is
 * instance identity, since the class extends Object and declares no equals.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a swap shipper item list.
 */
public class SwapShipperItemListResult implements Serializable {

	private String swapShipperNumber;
	/**
	 * Held as a string beside swapShipperNumber rather than as a SwapShipperItemPK, so turning a
	 * row into a key means building one from both values, e.g. new
	 * SwapShipperItemPK(getSwapShipperNumber(), getSwapShipperItemNumber()).
	 */
	private String swapShipperItemNumber;
	private String swapOrderNumber;
	private String vendorId;
	/**
	 * The getter returns the same Date instance that was stored, so editing it changes this row.
	 */
	private Date shippedDate;
	private String partNumber;
	private String partType;
	private String partFrom;
	/**
	 * The three quantities are independent BigDecimal values; nothing here computes an outstanding
	 * amount from them, and any of them may be null, so arithmetic on them needs a null check
	 * first.
	 */
	private BigDecimal swapQty;
	private BigDecimal shippedQty;
	private BigDecimal receivedQty;
	private String unit;
	private String status;

	public SwapShipperItemListResult() {
	}

	public String getSwapShipperNumber() {
		return swapShipperNumber;
	}

	public void setSwapShipperNumber(String swapShipperNumber) {
		this.swapShipperNumber = swapShipperNumber;
	}

	public String getSwapShipperItemNumber() {
		return swapShipperItemNumber;
	}

	public void setSwapShipperItemNumber(String swapShipperItemNumber) {
		this.swapShipperItemNumber = swapShipperItemNumber;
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

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
