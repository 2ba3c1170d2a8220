/*
 * Collects the descriptive data of one part into a single bean. It holds the PartPK key, revision,
 * description, drawings and documents, flags kept as strings, codes, units, weight and volume,
 * last change, and cost figures. Every value is stored and returned unchanged; nothing is
 * validated, derived or converted between units. Two subclasses reuse all of it, one adding a
 * single field and the other four. No equals or hashCode is declared, so instances compare by
 * identity even when they hold the same partPk.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The basic data of a part as lists and pickers show it: key, revision, description, flags, units
 * and codes, with costs and lead time where the query adds them.
 */
public class PartBasicInfo implements Serializable {

	/**
	 * Keeps whatever PartPK the setter receives, and stays null until set.
	 */
	private PartPK partPk;
	/**
	 * This and the other flag-like fields, such as hold, saleable and traceable, are plain
	 * Strings, with no allowed values enforced here.
	 */
	private String havePicture;
	private String salesDrawing;
	private String doc;
	/**
	 * A primitive float defaulting to 0, while volume is a nullable BigDecimal. A part with no
	 * recorded weight therefore looks the same as one that weighs 0.
	 */
	private float weight;
	private String bill;
	private String buyerCode;
	private String commodityCode;
	private String countryOrigin;
	private String description;
	private String detectionStandard;
	private String drawing;
	private String engGroup;
	private String hold;
	/**
	 * The Date reference is kept and returned as given, so altering that object later also alters
	 * this bean's value.
	 */
	private Date lastChangeDate;
	private String lastUser;
	private String makeBuy;
	private String material;
	private String modelNumber;
	private String origin;
	private String partUnit;
	private String productCode;
	private String revision;
	private String saleable;
	private String securityLevel;
	private String traceable;
	/**
	 * Volume and weight carry their units in volumeUnit and weightUnit, and nothing here converts
	 * between units. Compare values only when their units match.
	 */
	private BigDecimal volume;
	private String volumeUnit;
	private String weightUnit;
	private String wi;
	/**
	 * averageCost, lastPurchaseCost and leadTime stay null unless something sets them, so callers
	 * should expect null.
	 */
	private BigDecimal averageCost;
	private String comment;
	private BigDecimal lastPurchaseCost;
	private BigDecimal leadTime;

	/**
	 * Leaves every field at its default: null for objects and 0 for weight.
	 */
	public PartBasicInfo() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getHavePicture() {
		return havePicture;
	}

	public void setHavePicture(String havePicture) {
		this.havePicture = havePicture;
	}

	public String getSalesDrawing() {
		return salesDrawing;
	}

	public void setSalesDrawing(String salesDrawing) {
		this.salesDrawing = salesDrawing;
	}

	public String getDoc() {
		return doc;
	}

	public void setDoc(String doc) {
		this.doc = doc;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getCountryOrigin() {
		return countryOrigin;
	}

	public void setCountryOrigin(String countryOrigin) {
		this.countryOrigin = countryOrigin;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDetectionStandard() {
		return detectionStandard;
	}

	public void setDetectionStandard(String detectionStandard) {
		this.detectionStandard = detectionStandard;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getEngGroup() {
		return engGroup;
	}

	public void setEngGroup(String engGroup) {
		this.engGroup = engGroup;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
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

	public String getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(String securityLevel) {
		this.securityLevel = securityLevel;
	}

	public String getTraceable() {
		return traceable;
	}

	public void setTraceable(String traceable) {
		this.traceable = traceable;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public String getVolumeUnit() {
		return volumeUnit;
	}

	public void setVolumeUnit(String volumeUnit) {
		this.volumeUnit = volumeUnit;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public String getWi() {
		return wi;
	}

	public void setWi(String wi) {
		this.wi = wi;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public BigDecimal getLastPurchaseCost() {
		return lastPurchaseCost;
	}

	public void setLastPurchaseCost(BigDecimal lastPurchaseCost) {
		this.lastPurchaseCost = lastPurchaseCost;
	}

	public BigDecimal getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(BigDecimal leadTime) {
		this.leadTime = leadTime;
	}
}
