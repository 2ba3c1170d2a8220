/*
 * Holds one work order line: part identity, quantities, schedule dates, cost and work order money
 * amounts, review data, reference documents and two sets of related objects. Every value is stored
 * and returned as given, and no method here computes one field from another, so amounts such as
 * extendPrice or woTotal are only as consistent as the code that sets them. Identity rests only on
 * pk, which equals, hashCode and toString read. Strings default to empty text, amounts to
 * BigDecimal.ZERO, flags to false and dates to null.
 */
package bb.access.po;

import bb.common.WorkOrderItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent work order line.
 */
public class WorkOrderItem extends PO implements Serializable {

	/**
	 * Composite key of type WorkOrderItemPK, and it stays null until setPk is called. Equality of
	 * two items is delegated to the equals of this key.
	 */
	private WorkOrderItemPK pk;
	/**
	 * Text fields start as empty strings rather than null, so callers can compare or concatenate
	 * them on a fresh item. A setter given null still stores null.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String revision = "";
	private String modelNumber = "";
	private String dwg = "";
	private String unit = "";
	private String qr = "";
	private String status = "";
	private String hold = "";
	private String mfgStatus = "";
	private String mfg = "";
	private String mpn = "";
	private String mpnRev = "";
	private boolean icrRequiredWhenReceiverNa;
	/**
	 * Quantities start at BigDecimal.ZERO, so a fresh line reads as zero rather than missing.
	 * BigDecimal keeps scale, so a value set as 5.00 comes back as 5.00, which BigDecimal.equals
	 * treats as different from 5 while compareTo treats it as the same.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal quantityAsm = BigDecimal.ZERO;
	/**
	 * Dates have no default and stay null until set, unlike the numeric fields, so readers of
	 * startDate, dateRequired, original and actual need a null check.
	 */
	private Date startDate;
	private Date dateRequired;
	private Date original;
	private Date actual;
	/**
	 * Primitive int, so a new line reports 0 delay days and never null.
	 */
	private int delayDays;
	/**
	 * BigDecimal defaulting to zero, so fractional lead times are kept exactly as given.
	 */
	private BigDecimal leadTime = BigDecimal.ZERO;
	private String shipVia = "";
	/**
	 * Cost, discount and tax rate are stored as given. extendPrice is not recalculated when
	 * quantity, costPerUnit, discount or taxRate changes.
	 */
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private BigDecimal stdCostPerUnit = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal extendPrice = BigDecimal.ZERO;
	/**
	 * The wo-prefixed amounts all start at zero and are independent fields. For example, setting
	 * woSub to 100 and woTax to 8 leaves woTotal at whatever was last set, not 108.
	 */
	private BigDecimal woSub = BigDecimal.ZERO;
	private BigDecimal woDisc = BigDecimal.ZERO;
	private BigDecimal woTax = BigDecimal.ZERO;
	private BigDecimal woTotal = BigDecimal.ZERO;
	private BigDecimal woMade = BigDecimal.ZERO;
	private BigDecimal woOpen = BigDecimal.ZERO;
	/**
	 * originalCost and overPercent are plain stored values, and this class does not set costAlarm
	 * from them. A caller that compares the two must also call setCostAlarm itself.
	 */
	private BigDecimal originalCost = BigDecimal.ZERO;
	private BigDecimal overPercent = BigDecimal.ZERO;
	private boolean costAlarm;
	private String reviewedBy = "";
	/**
	 * Stays null until setReviewedDate is called, while reviewedBy and reviewDescription start as
	 * empty text.
	 */
	private Date reviewedDate;
	private String reviewDescription = "";
	private String relatedDoc = "";
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	private boolean masterWorkOrder;
	private String setId = "";
	private String wiFlag = "";
	private String workOrderItemComments = "";
	private String workOrderItemPrivateNotes = "";
	private String priority = "";
	/**
	 * Raw Set, so element types are not checked at compile time. It starts as an empty HashSet, so
	 * getRefDocOnes does not return null on a new item; refDocTwoes below follows the same rule.
	 */
	private Set refDocOnes = new HashSet();
	private Set refDocTwoes = new HashSet();

	public WorkOrderItem() {
	}

	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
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

	public String getMpnRev() {
		return mpnRev;
	}

	public void setMpnRev(String mpnRev) {
		this.mpnRev = mpnRev;
	}

	public boolean isIcrRequiredWhenReceiverNa() {
		return icrRequiredWhenReceiverNa;
	}

	public void setIcrRequiredWhenReceiverNa(boolean icrRequiredWhenReceiverNa) {
		this.icrRequiredWhenReceiverNa = icrRequiredWhenReceiverNa;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public Date getActual() {
		return actual;
	}

	public void setActual(Date actual) {
		this.actual = actual;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	public BigDecimal getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(BigDecimal leadTime) {
		this.leadTime = leadTime;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getStdCostPerUnit() {
		return stdCostPerUnit;
	}

	public void setStdCostPerUnit(BigDecimal stdCostPerUnit) {
		this.stdCostPerUnit = stdCostPerUnit;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public BigDecimal getWoSub() {
		return woSub;
	}

	public void setWoSub(BigDecimal woSub) {
		this.woSub = woSub;
	}

	public BigDecimal getWoDisc() {
		return woDisc;
	}

	public void setWoDisc(BigDecimal woDisc) {
		this.woDisc = woDisc;
	}

	public BigDecimal getWoTax() {
		return woTax;
	}

	public void setWoTax(BigDecimal woTax) {
		this.woTax = woTax;
	}

	public BigDecimal getWoTotal() {
		return woTotal;
	}

	public void setWoTotal(BigDecimal woTotal) {
		this.woTotal = woTotal;
	}

	public BigDecimal getWoMade() {
		return woMade;
	}

	public void setWoMade(BigDecimal woMade) {
		this.woMade = woMade;
	}

	public BigDecimal getWoOpen() {
		return woOpen;
	}

	public void setWoOpen(BigDecimal woOpen) {
		this.woOpen = woOpen;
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

	public boolean isCostAlarm() {
		return costAlarm;
	}

	public void setCostAlarm(boolean costAlarm) {
		this.costAlarm = costAlarm;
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

	public String getReviewDescription() {
		return reviewDescription;
	}

	public void setReviewDescription(String reviewDescription) {
		this.reviewDescription = reviewDescription;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getReferenceDoc1() {
		return referenceDoc1;
	}

	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}

	public String getReferenceDoc2() {
		return referenceDoc2;
	}

	public void setReferenceDoc2(String referenceDoc2) {
		this.referenceDoc2 = referenceDoc2;
	}

	public boolean isMasterWorkOrder() {
		return masterWorkOrder;
	}

	public void setMasterWorkOrder(boolean masterWorkOrder) {
		this.masterWorkOrder = masterWorkOrder;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getWiFlag() {
		return wiFlag;
	}

	public void setWiFlag(String wiFlag) {
		this.wiFlag = wiFlag;
	}

	public String getWorkOrderItemComments() {
		return workOrderItemComments;
	}

	public void setWorkOrderItemComments(String workOrderItemComments) {
		this.workOrderItemComments = workOrderItemComments;
	}

	public String getWorkOrderItemPrivateNotes() {
		return workOrderItemPrivateNotes;
	}

	public void setWorkOrderItemPrivateNotes(String workOrderItemPrivateNotes) {
		this.workOrderItemPrivateNotes = workOrderItemPrivateNotes;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing through the returned set changes
	 * this item's contents directly.
	 */
	public Set getRefDocOnes() {
		return refDocOnes;
	}

	/**
	 * Replaces the whole set reference; passing null makes later getRefDocOnes calls return null.
	 */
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
	 * Prints only the key in the ToStringBuilder default style, such as
	 * bb.access.po.WorkOrderItem@1f2e[pk=...]. The part after pk= is whatever
	 * WorkOrderItemPK.toString returns.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	/**
	 * Compares only pk, so two items with the same key but different part numbers or amounts are
	 * equal. Two items whose pk is still null are also equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderItem))
			return false;
		WorkOrderItem castOther = (WorkOrderItem) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Folds pk's own hashCode as 17*37 + pk.hashCode(), or gives 629 when pk is null. pk must not
	 * be replaced while the item sits in a HashSet or serves as a HashMap key, or lookups miss it.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
