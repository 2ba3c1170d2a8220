/*
 * Joins one tool list line with its tool's details for display: the line's key and quantity next
 * to the part's key, revision, flags, description, unit and weight. It is a flat result bean with
 * no equals or hashCode of its own, so rows compare by identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A tool list line together with the facts of its tool, as shown in the tool list item table.
 */
public class ToolListItemWithToolInfoResult implements Serializable {

	/**
	 * Holds two separate keys set independently: billItemPk names the line in the list, and partPk
	 * names the tool.
	 */
	private BillItemPK billItemPk;
	private PartPK partPk;
	/**
	 * Starts null here, unlike the zero default of partQuantity in ToolListItemVO, so callers must
	 * check it before doing arithmetic.
	 */
	private BigDecimal partQuantity;
	private String revision;
	private String hold;
	private String drawing;
	private String bill;
	private String calibration;
	private String description;
	private String wi;
	private String partUnit;
	private String makeBuy;
	/**
	 * A primitive float, so it reads 0.0 when never set and a missing weight cannot be told from
	 * zero. weightUnit gives its unit.
	 */
	private float weight;
	private String weightUnit;

	public ToolListItemWithToolInfoResult() {
	}

	public BillItemPK getBillItemPk() {
		return billItemPk;
	}

	public void setBillItemPk(BillItemPK billItemPk) {
		this.billItemPk = billItemPk;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getCalibration() {
		return calibration;
	}

	public void setCalibration(String calibration) {
		this.calibration = calibration;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getWi() {
		return wi;
	}

	public void setWi(String wi) {
		this.wi = wi;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}
}
