/*
 * Holds one on-hand part row for a listing that gives no storage location: the part key,
 * descriptive and classification text, unit, revision and the on-hand amount. All values arrive
 * through setters and are returned unchanged.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part on hand without a location.
 */
public class PartWithoutLocateResult implements Serializable {

	/**
	 * All text fields, including the hold, make/buy and saleable flags, are plain strings with no
	 * default and no check on their values, so any unset one is null.
	 */
	private String bill;
	private String commodityCode;
	private String description;
	private String drawing;
	private String hold;
	private String makeBuy;
	private String modelNumber;
	/**
	 * The amount has no default and reads null until set.
	 */
	private BigDecimal onhand;
	private String partUnit;
	private String revision;
	private String saleable;
	private PartPK partPk;

	public PartWithoutLocateResult() {
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	/**
	 * The property is named onhand, not onHand as in the SIP and WIP part results, so mappings by
	 * property name must use this spelling.
	 */
	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSaleable() {
		return saleable;
	}

	public void setSaleable(String saleable) {
		this.saleable = saleable;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}
}
