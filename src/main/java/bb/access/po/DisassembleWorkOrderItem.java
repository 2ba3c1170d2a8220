/*
 * Carries one line of a disassemble work order: the part and model it concerns, required and start
 * dates, quantities, cost, price, discount and tax amounts, review details, status flags, and two
 * sets of reference documents. The line is keyed by a composite DisassembleWorkOrderItemPK.
 * Equals, hashCode and toString consult only that key, so every other field can change without
 * changing identity. No amount is computed here; totals, taxes and open quantities hold whatever
 * value was last set.
 */
package bb.access.po;

import bb.common.DisassembleWorkOrderItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent disassemble work order line.
 */
public class DisassembleWorkOrderItem extends PO implements Serializable {

	/**
	 * Equality delegates to the key class's own equals and hashCode through EqualsBuilder and
	 * HashCodeBuilder, so two lines whose keys compare equal are the same line. Two lines whose
	 * keys are both null are equal too.
	 */
	private DisassembleWorkOrderItemPK pk;
	/**
	 * Primitive, so it reads false on a new instance; the same holds for createdGL.
	 */
	private boolean costAlarm;
	/**
	 * Every BigDecimal amount and quantity starts at BigDecimal.ZERO, so getters never return null
	 * on a fresh instance; only a setter called with null can make one null.
	 */
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	/**
	 * Dates here start null, unlike the amounts, so callers must check for null before comparing
	 * them.
	 */
	private Date dateRequired;
	/**
	 * A plain int that reads 0 until set; nothing here ties it to dateRequired or startDate.
	 */
	private int delayDays;
	/**
	 * Text fields declared without an initializer, such as this one and partNumber, read null on a
	 * new instance, while priority and the fields after it start as empty strings.
	 */
	private String description;
	private BigDecimal discount = BigDecimal.ZERO;
	private String dwg;
	/**
	 * The dwo-prefixed amounts are independent stored values. No method here derives dwoTotal from
	 * dwoSub, dwoTax and dwoDisc, so setting one leaves the others as they were.
	 */
	private BigDecimal dwoDisc = BigDecimal.ZERO;
	private BigDecimal dwoMade = BigDecimal.ZERO;
	private BigDecimal dwoOpen = BigDecimal.ZERO;
	private BigDecimal dwoSub = BigDecimal.ZERO;
	private BigDecimal dwoTax = BigDecimal.ZERO;
	private BigDecimal dwoTotal = BigDecimal.ZERO;
	/**
	 * Stored, not computed from quantity and costPerUnit; it keeps whatever value was last set.
	 */
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private String modelNumber;
	/**
	 * Kept beside costPerUnit and stdCostPerUnit as a separate value, and none of the three is
	 * updated when another changes.
	 */
	private BigDecimal originalCost = BigDecimal.ZERO;
	private BigDecimal overPercent = BigDecimal.ZERO;
	private String partFrom;
	private String partNumber;
	private String partType;
	private BigDecimal quantity = BigDecimal.ZERO;
	private String reviewDescription;
	private String reviewedBy;
	private Date reviewedDate;
	private String revision;
	private String setId;
	private Date startDate;
	private String status;
	private BigDecimal stdCostPerUnit = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit;
	private String wiFlag;
	/**
	 * Separate from quantity. Both start at zero, and neither is checked against the other here.
	 */
	private BigDecimal quantityShip = BigDecimal.ZERO;
	private boolean createdGL;
	/**
	 * Priority and the fields below default to empty strings, so they read non-null until a setter
	 * stores null.
	 */
	private String priority = "";
	private String mfgStatus = "";
	private String relatedDoc = "";
	private String disassembleWorkOrderItemComments = "";
	private String disassembleWorkOrderItemPrivateNotes = "";
	/**
	 * Raw sets of reference documents, each created empty per instance. The setters replace the
	 * whole set with the caller's reference rather than copying it, so later changes to that set
	 * show here.
	 */
	private Set refDocOnes = new HashSet();
	private Set refDocTwoes = new HashSet();

	public DisassembleWorkOrderItem() {
	}

	public DisassembleWorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(DisassembleWorkOrderItemPK pk) {
		this.pk = pk;
	}

	public boolean isCostAlarm() {
		return costAlarm;
	}

	public void setCostAlarm(boolean costAlarm) {
		this.costAlarm = costAlarm;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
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

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public BigDecimal getDwoDisc() {
		return dwoDisc;
	}

	public void setDwoDisc(BigDecimal dwoDisc) {
		this.dwoDisc = dwoDisc;
	}

	public BigDecimal getDwoMade() {
		return dwoMade;
	}

	public void setDwoMade(BigDecimal dwoMade) {
		this.dwoMade = dwoMade;
	}

	public BigDecimal getDwoOpen() {
		return dwoOpen;
	}

	public void setDwoOpen(BigDecimal dwoOpen) {
		this.dwoOpen = dwoOpen;
	}

	public BigDecimal getDwoSub() {
		return dwoSub;
	}

	public void setDwoSub(BigDecimal dwoSub) {
		this.dwoSub = dwoSub;
	}

	public BigDecimal getDwoTax() {
		return dwoTax;
	}

	public void setDwoTax(BigDecimal dwoTax) {
		this.dwoTax = dwoTax;
	}

	public BigDecimal getDwoTotal() {
		return dwoTotal;
	}

	public void setDwoTotal(BigDecimal dwoTotal) {
		this.dwoTotal = dwoTotal;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public BigDecimal getOriginalCost() {
		return originalCost;
	}

	public void setOriginalCost(BigDecimal originalCost) {
		this.originalCost = originalCost;
	}

	public BigDecimal getOverPercent() {
		return overPercent;
	}

	public void setOverPercent(BigDecimal overPercent) {
		this.overPercent = overPercent;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getReviewDescription() {
		return reviewDescription;
	}

	public void setReviewDescription(String reviewDescription) {
		this.reviewDescription = reviewDescription;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public Date getReviewedDate() {
		return reviewedDate;
	}

	public void setReviewedDate(Date reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getStdCostPerUnit() {
		return stdCostPerUnit;
	}

	public void setStdCostPerUnit(BigDecimal stdCostPerUnit) {
		this.stdCostPerUnit = stdCostPerUnit;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getWiFlag() {
		return wiFlag;
	}

	public void setWiFlag(String wiFlag) {
		this.wiFlag = wiFlag;
	}

	public BigDecimal getQuantityShip() {
		return quantityShip;
	}

	public void setQuantityShip(BigDecimal quantityShip) {
		this.quantityShip = quantityShip;
	}

	public boolean isCreatedGL() {
		return createdGL;
	}

	public void setCreatedGL(boolean createdGL) {
		this.createdGL = createdGL;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getDisassembleWorkOrderItemComments() {
		return disassembleWorkOrderItemComments;
	}

	public void setDisassembleWorkOrderItemComments(String disassembleWorkOrderItemComments) {
		this.disassembleWorkOrderItemComments = disassembleWorkOrderItemComments;
	}

	public String getDisassembleWorkOrderItemPrivateNotes() {
		return disassembleWorkOrderItemPrivateNotes;
	}

	public void setDisassembleWorkOrderItemPrivateNotes(String disassembleWorkOrderItemPrivateNotes) {
		this.disassembleWorkOrderItemPrivateNotes = disassembleWorkOrderItemPrivateNotes;
	}

	public Set getRefDocOnes() {
		return refDocOnes;
	}

	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	/**
	 * Prints only the key, so the output shows no amounts or notes.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	/**
	 * Uses instanceof rather than an exact class check, so a subclass instance with an equal key
	 * also compares equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof DisassembleWorkOrderItem))
			return false;
		DisassembleWorkOrderItem castOther = (DisassembleWorkOrderItem) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Kept in step with equals, since both read only the key. If the key of a line held in a
	 * HashSet or HashMap is changed, the line stays filed under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
