/*
 * Collects the figures for one part line of a master work order tree in a serializable bean. The
 * BOM-line constructor takes over only the part key and its quantity; every other value is filled
 * through setters, and nothing here computes one quantity from another. Quantity and inventory
 * fields are BigDecimal and stay null until set, while the two flags are primitives that start
 * false.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part line of a master work order tree: the BOM part (or an orphan issue line not in the
 * BOM) with its set-up, issued and still-to-order quantities and its inventory figures.
 */
public class MasterWorkOrderTreeItemResult implements Serializable {

	/**
	 * Primitive, so an unset line reads as false rather than unknown.
	 */
	private boolean alreadySetup;
	private String bill;
	private String description;
	private String detectionStandard;
	private String drawing;
	private String hold;
	private BigDecimal inSip;
	private BigDecimal inSit;
	private BigDecimal inWip;
	private BigDecimal issuedQty;
	private String modelNumber;
	private BigDecimal ondemand;
	private BigDecimal onhand;
	private BigDecimal onorder;
	/**
	 * Stored as given; this class does not derive it from setupQty, issuedQty or the inventory
	 * figures.
	 */
	private BigDecimal orderQty;
	/**
	 * Starts false, so a line built from a BOM line is not an orphan unless the caller sets it.
	 */
	private boolean orphan;
	private PartPK partPk;
	private BigDecimal partQuantity;
	private String partUnit;
	private String revision;
	private BigDecimal setupQty;
	private String traceable;
	/**
	 * A nullable Byte, so an unset level reads as null, and unboxing it to byte throws a
	 * NullPointerException.
	 */
	private Byte traceableLevel;
	private String wi;

	/**
	 * Leaves partPk and partQuantity null as well, unlike the BOM-line constructor, so a caller
	 * using this form must set the part itself.
	 */
	public MasterWorkOrderTreeItemResult() {
	}

	/**
	 * Starts a tree line from a BOM line: the part and its quantity per unit are taken over, the
	 * other figures are set by the caller.
	 */
	public MasterWorkOrderTreeItemResult(BillItemOnHandWithPartInfoResult item) {
		// A null item throws a NullPointerException here. The values its getters return are stored
		// as they are, with no copy made.
		this.partPk = item.getPartPk();
		// Only the per-unit part quantity is taken; setupQty, issuedQty and orderQty remain null
		// until the caller sets them.
		this.partQuantity = item.getPartQuantity();
	}

	public boolean isAlreadySetup() {
		return alreadySetup;
	}

	public void setAlreadySetup(boolean alreadySetup) {
		this.alreadySetup = alreadySetup;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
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

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public BigDecimal getInSip() {
		return inSip;
	}

	public void setInSip(BigDecimal inSip) {
		this.inSip = inSip;
	}

	public BigDecimal getInSit() {
		return inSit;
	}

	public void setInSit(BigDecimal inSit) {
		this.inSit = inSit;
	}

	public BigDecimal getInWip() {
		return inWip;
	}

	public void setInWip(BigDecimal inWip) {
		this.inWip = inWip;
	}

	public BigDecimal getIssuedQty() {
		return issuedQty;
	}

	public void setIssuedQty(BigDecimal issuedQty) {
		this.issuedQty = issuedQty;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public BigDecimal getOrderQty() {
		return orderQty;
	}

	public void setOrderQty(BigDecimal orderQty) {
		this.orderQty = orderQty;
	}

	public boolean isOrphan() {
		return orphan;
	}

	public void setOrphan(boolean orphan) {
		this.orphan = orphan;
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

	public BigDecimal getSetupQty() {
		return setupQty;
	}

	public void setSetupQty(BigDecimal setupQty) {
		this.setupQty = setupQty;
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

	public String getWi() {
		return wi;
	}

	public void setWi(String wi) {
		this.wi = wi;
	}
}
