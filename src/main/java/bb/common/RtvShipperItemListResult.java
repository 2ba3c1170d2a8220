/*
 * Flattens one rtv shipper item, with fields from its shipper, its rtv, the purchase order and the
 * part, into a single row of sixteen bean properties. Values arrive only through setters and leave
 * through getters. Nothing is validated or computed, and no equality is defined, so rows compare
 * by identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a rtv shipper item list.
 */
public class RtvShipperItemListResult implements Serializable {

	/**
	 * The first two strings correspond to the two fields of RtvShipperItemPK, but no key object is
	 * built from them here.
	 */
	private String rtvShipperNumber;
	private String rtvShipperItemNumber;
	private String rtvNumber;
	private String rtvItemNumber;
	private String poNumber;
	private String vendorId;
	/**
	 * The getter returns this Date itself, so a caller that changes it changes the row.
	 */
	private Date shippedDate;
	/**
	 * partNumber, partType and partFrom are separate strings, like the part fields on
	 * RtvShipperItemVO. None is checked for null or empty.
	 */
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * qty and qtyShip are independent BigDecimals. Nothing here ties one to the other or keeps
	 * either non-negative.
	 */
	private BigDecimal qty;
	private BigDecimal qtyShip;
	private String unit;
	/**
	 * No line total is derived from costPerUnit. A caller needing one must multiply it by a
	 * quantity; for example, 3 times 2.50 gives 7.50.
	 */
	private BigDecimal costPerUnit;
	private String status;

	public RtvShipperItemListResult() {
	}

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
	}

	public String getRtvShipperItemNumber() {
		return rtvShipperItemNumber;
	}

	public void setRtvShipperItemNumber(String rtvShipperItemNumber) {
		this.rtvShipperItemNumber = rtvShipperItemNumber;
	}

	public String getRtvNumber() {
		return rtvNumber;
	}

	public void setRtvNumber(String rtvNumber) {
		this.rtvNumber = rtvNumber;
	}

	public String getRtvItemNumber() {
		return rtvItemNumber;
	}

	public void setRtvItemNumber(String rtvItemNumber) {
		this.rtvItemNumber = rtvItemNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getQtyShip() {
		return qtyShip;
	}

	public void setQtyShip(BigDecimal qtyShip) {
		this.qtyShip = qtyShip;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
