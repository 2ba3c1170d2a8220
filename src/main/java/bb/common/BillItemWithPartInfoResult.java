/*
 * One bill item joined with the full description of its part. It holds the item's key, sequence,
 * kit, quantity, scrap rate, spare flag and comments, then the part's catalogue attributes,
 * manufacturers, change-record lists and the set of item replacements. It is filled field by field
 * through setters and computes nothing. BillWithPartInfoResult repeats the same part attributes
 * for a bill's own part, so a field added to one class is not picked up by the other.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 * One row of the bill item with part info query.
 */
public class BillItemWithPartInfoResult implements Serializable {

	/**
	 * The item's key within its bill; partPk separately names the part the item points to, and
	 * nothing here checks that the two agree.
	 */
	private BillItemPK billItemPk;
	private String asmSequenceNo;
	private String kitNumber;
	private PartPK partPk;
	private String description;
	private String revision;
	private String drawing;
	/**
	 * bill is a plain String, not a BillPK, and its value is not tied to billItemPk here.
	 */
	private String bill;
	private String wi;
	private String partUnit;
	private BigDecimal partQuantity;
	/**
	 * scrapRate is held apart from partQuantity; the quantity is not adjusted by it in this class.
	 */
	private BigDecimal scrapRate;
	/**
	 * sparePart, makeBuy, saleable, traceable and hold are all strings, and this class sets no
	 * allowed values for them.
	 */
	private String sparePart;
	private String makeBuy;
	private String saleable;
	private String traceable;
	/**
	 * A Byte, so a set level lies in -128 to 127; it stays null when unset.
	 */
	private Byte traceableLevel;
	private String hold;
	private String commodityCode;
	private String modelNumber;
	private String buyerCode;
	private String material;
	private String detectionStandard;
	/**
	 * Weight is a Float and volume a BigDecimal, each with its own unit string; no unit conversion
	 * happens here.
	 */
	private Float weight;
	private String weightUnit;
	private BigDecimal volume;
	private String volumeUnit;
	/**
	 * Held as a BigDecimal with no unit field beside it.
	 */
	private BigDecimal leadTime;
	private BigDecimal listPrice;
	/**
	 * Raw collections with unchecked element types. The setters store the caller's objects
	 * themselves, so later changes to them show through the getters.
	 */
	private List partManufacturer;
	private List ecnList;
	private List ecrList;
	/**
	 * The replacements are held as a Set, and the type implies no order among them.
	 */
	private Set billItemReplacements;
	private String comments;

	/**
	 * Every field starts null, including the collections.
	 */
	public BillItemWithPartInfoResult() {
	}

	public BillItemPK getBillItemPk() {
		return billItemPk;
	}

	public void setBillItemPk(BillItemPK billItemPk) {
		this.billItemPk = billItemPk;
	}

	public String getAsmSequenceNo() {
		return asmSequenceNo;
	}

	public void setAsmSequenceNo(String asmSequenceNo) {
		this.asmSequenceNo = asmSequenceNo;
	}

	public String getKitNumber() {
		return kitNumber;
	}

	public void setKitNumber(String kitNumber) {
		this.kitNumber = kitNumber;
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

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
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

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}

	public BigDecimal getScrapRate() {
		return scrapRate;
	}

	public void setScrapRate(BigDecimal scrapRate) {
		this.scrapRate = scrapRate;
	}

	public String getSparePart() {
		return sparePart;
	}

	public void setSparePart(String sparePart) {
		this.sparePart = sparePart;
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

	public String getTraceable() {
		return traceable;
	}

	public void setTraceable(String traceable) {
		this.traceable = traceable;
	}

	public Byte getTraceableLevel() {
		return traceableLevel;
	}

	public void setTraceableLevel(Byte traceableLevel) {
		this.traceableLevel = traceableLevel;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getDetectionStandard() {
		return detectionStandard;
	}

	public void setDetectionStandard(String detectionStandard) {
		this.detectionStandard = detectionStandard;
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

	public BigDecimal getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(BigDecimal leadTime) {
		this.leadTime = leadTime;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public List getPartManufacturer() {
		return partManufacturer;
	}

	public void setPartManufacturer(List partManufacturer) {
		this.partManufacturer = partManufacturer;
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

	public Set getBillItemReplacements() {
		return billItemReplacements;
	}

	public void setBillItemReplacements(Set billItemReplacements) {
		this.billItemReplacements = billItemReplacements;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
