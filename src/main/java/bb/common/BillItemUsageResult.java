/*
 * A plain holder filled through setters with a part's key, its catalogue attributes, its three
 * quantities, its change-record lists and three cost figures. It does no arithmetic of its own and
 * keeps no link back to the bill the line came from.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One line of a bill's flattened usage list (leaf parts with fixed, spare and total quantities).
 */
public class BillItemUsageResult implements Serializable {

	private PartPK partPk;
	private String description;
	private String revision;
	private String drawing;
	private String wi;
	/**
	 * Unit of the quantities below, kept as a plain string.
	 */
	private String partUnit;
	private String makeBuy;
	/**
	 * The flag-like attributes are strings; this class gives them no fixed set of values.
	 */
	private String saleable;
	private String commodityCode;
	private String buyerCode;
	private String detectionStandard;
	/**
	 * fixedQty, spareQty and totalQty are independent fields, so changing fixedQty or spareQty
	 * leaves totalQty as it was.
	 */
	private BigDecimal fixedQty;
	private BigDecimal spareQty;
	private BigDecimal totalQty;
	/**
	 * A Float, unlike the BigDecimal quantities and prices, so the weight carries binary rounding;
	 * weightUnit is a separate string and no conversion is applied.
	 */
	private Float weight;
	private String weightUnit;
	/**
	 * Raw lists with unchecked element types; the setters store and return the caller's list
	 * objects themselves, so later changes to them show through the getters.
	 */
	private List ecnList;
	private List ecrList;
	/**
	 * Three separate cost figures, each nullable; nothing here chooses one over another or derives
	 * one from the others.
	 */
	private BigDecimal listPrice;
	private BigDecimal standardCost;
	private BigDecimal averageCost;

	/**
	 * Every field starts null, so reading a quantity or price before it is set gives null, not
	 * zero.
	 */
	public BillItemUsageResult() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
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

	public String getSaleable() {
		return saleable;
	}

	public void setSaleable(String saleable) {
		this.saleable = saleable;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getDetectionStandard() {
		return detectionStandard;
	}

	public void setDetectionStandard(String detectionStandard) {
		this.detectionStandard = detectionStandard;
	}

	public BigDecimal getFixedQty() {
		return fixedQty;
	}

	public void setFixedQty(BigDecimal fixedQty) {
		this.fixedQty = fixedQty;
	}

	public BigDecimal getSpareQty() {
		return spareQty;
	}

	public void setSpareQty(BigDecimal spareQty) {
		this.spareQty = spareQty;
	}

	public BigDecimal getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(BigDecimal totalQty) {
		this.totalQty = totalQty;
	}

	public Float getWeight() {
		return weight;
	}

	public void setWeight(Float weight) {
		this.weight = weight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public List getEcnList() {
		return ecnList;
	}

	public void setEcnList(List ecnList) {
		this.ecnList = ecnList;
	}

	public List getEcrList() {
		return ecrList;
	}

	public void setEcrList(List ecrList) {
		this.ecrList = ecrList;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}
}
