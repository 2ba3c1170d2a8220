/*
 * Holds one shipped item row keyed by a ShipperItemPK. It carries the part with its revision,
 * description, unit and customs code, the manufacturer fields, the shipped quantity and pricing,
 * the item comments and private notes, and quantities from the sales order. Each accessor reads or
 * writes its field directly with no default, so unset fields are null. There is no equals or
 * hashCode, so rows compare by identity even when their keys are equal.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result row for a shipper item vo query.
 */
public class ShipperItemVoResult implements Serializable {

	/**
	 * arNet is stored as given; it is not computed here from listPrice, discount or quantityShip.
	 */
	private BigDecimal arNet;
	/**
	 * The back-order and shipped quantities for the sales order sit beside soQuantity and
	 * quantityShip. No arithmetic links them in this class, so whoever fills the row supplies each
	 * one.
	 */
	private BigDecimal bb2BackOrderQty;
	private BigDecimal bb2SoShippedQty;
	private String description;
	private BigDecimal discount;
	private String hsCode;
	private BigDecimal listPrice;
	/**
	 * mfg and mpn are plain strings here, not a ShipperItemManufacturerVO or its key.
	 */
	private String mfg;
	private String mpn;
	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * Held as a ShipperItemPK rather than two strings. Rows can then be matched with pk.equals,
	 * which compares shipper and item numbers by value, even though the rows themselves compare by
	 * identity.
	 */
	private ShipperItemPK pk;
	private BigDecimal quantityShip;
	private String revision;
	private String shipperItemComments;
	private String shipperItemPrivateNotes;
	private BigDecimal soQuantity;
	private String unit;

	public ShipperItemVoResult() {
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public BigDecimal getBb2BackOrderQty() {
		return bb2BackOrderQty;
	}

	public void setBb2BackOrderQty(BigDecimal bb2BackOrderQty) {
		this.bb2BackOrderQty = bb2BackOrderQty;
	}

	public BigDecimal getBb2SoShippedQty() {
		return bb2SoShippedQty;
	}

	public void setBb2SoShippedQty(BigDecimal bb2SoShippedQty) {
		this.bb2SoShippedQty = bb2SoShippedQty;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getHsCode() {
		return hsCode;
	}

	public void setHsCode(String hsCode) {
		this.hsCode = hsCode;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public ShipperItemPK getPk() {
		return pk;
	}

	public void setPk(ShipperItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQuantityShip() {
		return quantityShip;
	}

	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getShipperItemComments() {
		return shipperItemComments;
	}

	public void setShipperItemComments(String shipperItemComments) {
		this.shipperItemComments = shipperItemComments;
	}

	public String getShipperItemPrivateNotes() {
		return shipperItemPrivateNotes;
	}

	public void setShipperItemPrivateNotes(String shipperItemPrivateNotes) {
		this.shipperItemPrivateNotes = shipperItemPrivateNotes;
	}

	public BigDecimal getSoQuantity() {
		return soQuantity;
	}

	public void setSoQuantity(BigDecimal soQuantity) {
		this.soQuantity = soQuantity;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
