/*
 * Carries one row of a return-to-vendor item list as fifteen independent fields with getters and
 * setters. The row names its item by two separate strings, rtvNumber and rtvItemNumber, rather
 * than by a ReturnToVendorItemPK, and nothing is validated or derived.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a return to vendor item list.
 */
public class ReturnToVendorItemListResult implements Serializable {

	/**
	 * With no equals or hashCode override, rows compare by object identity, so two rows with the
	 * same rtvNumber and rtvItemNumber are not merged in a set.
	 */
	private String rtvNumber;
	private String rtvItemNumber;
	private String vendorId;
	private String buyer;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * quantity and ship are separate stored values. Nothing here checks ship against quantity or
	 * computes one from the other, and either may be null.
	 */
	private BigDecimal quantity;
	private BigDecimal ship;
	private String unit;
	/**
	 * Held per unit only; the row holds and computes no extended amount.
	 */
	private BigDecimal costPerUnit;
	private Date delivery;
	private String ncrNumber;
	private String status;

	/**
	 * Leaves every field null until the setters fill them.
	 */
	public ReturnToVendorItemListResult() {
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

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getShip() {
		return ship;
	}

	public void setShip(BigDecimal ship) {
		this.ship = ship;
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

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
