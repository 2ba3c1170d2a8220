/*
 * Gathers one row of a work order item listing into a plain bean: the item and part keys as
 * embedded WorkOrderItemPK and PartPK objects, text fields, three dates, quantity breakdowns, cost
 * and weight totals, and sets of reference documents. Every value, the totals included, is set
 * from outside and no getter computes anything. So totalWeight and totalAsmStandardCost, for
 * instance, do not follow qty or weight when those change. Object fields start null and the
 * primitive weight fields start at zero.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One row of a work order item list: the item, its part, quantities, dates, costs, weights and
 * reference documents.
 */
public class WorkOrderItemListResult implements Serializable {

	/**
	 * Both keys are held as objects rather than loose strings. The row has no equals or hashCode
	 * of its own, so two rows with equal keys are still distinct objects, even though
	 * WorkOrderItemPK itself compares by value.
	 */
	private WorkOrderItemPK woItemPk;
	private PartPK partPk;
	private String partFrom;
	private String partDesc;
	private String originator;
	private String comments;
	private String woComments;
	private String notes;
	private Date dueDate;
	private Date startDate;
	private Date completedDate;
	/**
	 * qty, asm, toBeAsm and canAsm are independent fields: nothing here requires asm plus toBeAsm
	 * to equal qty, and nothing bounds canAsm, so each holds exactly what was set.
	 */
	private BigDecimal qty;
	private BigDecimal asm;
	private BigDecimal toBeAsm;
	private BigDecimal canAsm;
	private String status;
	private String mfgStatus;
	private String unit;
	private String vendorId;
	private String vendorName;
	private String setId;
	private String project;
	private String priority;
	private String relatedDoc;
	private String orderRelatedDoc;
	private String accountNumber;
	private String companyUnitId;
	private String currency;
	/**
	 * costPerUnit, extendPrice and the standard cost totals are stored side by side with no
	 * computed link; for example, qty 10 and costPerUnit 2.5 do not make extendPrice 25 unless it
	 * is set to 25.
	 */
	private BigDecimal costPerUnit;
	private BigDecimal extendPrice;
	private BigDecimal standardCost;
	private BigDecimal totalAsmStandardCost;
	private BigDecimal totalToBeAsmStandardCost;
	/**
	 * weight is a float while the totals are doubles, so any total built from it first widens the
	 * float: a float weight of 0.1 becomes 0.10000000149011612 as a double, not 0.1.
	 */
	private float weight;
	private String weightUnit;
	/**
	 * The three weight totals are primitives, so an unset total reads as 0.0 and cannot show
	 * missing data the way a null BigDecimal can.
	 */
	private double totalWeight;
	private double totalAsmWeight;
	private double totalToBeAsmWeight;
	/**
	 * refDoc1 and refDoc2 are typed as LinkedHashSet, which keeps insertion order, while
	 * refDocOnes and refDocTwoes accept any Set; all four are raw types, so their element type is
	 * not checked at compile time.
	 */
	private LinkedHashSet refDoc1;
	private LinkedHashSet refDoc2;
	/**
	 * Because these two are declared as Set, a HashSet or TreeSet may be stored here, and
	 * iteration order then depends on that implementation.
	 */
	private Set refDocOnes;
	private Set refDocTwoes;

	public WorkOrderItemListResult() {
	}

	public WorkOrderItemPK getWoItemPk() {
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartDesc() {
		return partDesc;
	}

	public void setPartDesc(String partDesc) {
		this.partDesc = partDesc;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getWoComments() {
		return woComments;
	}

	public void setWoComments(String woComments) {
		this.woComments = woComments;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getCompletedDate() {
		return completedDate;
	}

	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getAsm() {
		return asm;
	}

	public void setAsm(BigDecimal asm) {
		this.asm = asm;
	}

	public BigDecimal getToBeAsm() {
		return toBeAsm;
	}

	public void setToBeAsm(BigDecimal toBeAsm) {
		this.toBeAsm = toBeAsm;
	}

	public BigDecimal getCanAsm() {
		return canAsm;
	}

	public void setCanAsm(BigDecimal canAsm) {
		this.canAsm = canAsm;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getOrderRelatedDoc() {
		return orderRelatedDoc;
	}

	public void setOrderRelatedDoc(String orderRelatedDoc) {
		this.orderRelatedDoc = orderRelatedDoc;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getTotalAsmStandardCost() {
		return totalAsmStandardCost;
	}

	public void setTotalAsmStandardCost(BigDecimal totalAsmStandardCost) {
		this.totalAsmStandardCost = totalAsmStandardCost;
	}

	public BigDecimal getTotalToBeAsmStandardCost() {
		return totalToBeAsmStandardCost;
	}

	public void setTotalToBeAsmStandardCost(BigDecimal totalToBeAsmStandardCost) {
		this.totalToBeAsmStandardCost = totalToBeAsmStandardCost;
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

	public double getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(double totalWeight) {
		this.totalWeight = totalWeight;
	}

	public double getTotalAsmWeight() {
		return totalAsmWeight;
	}

	public void setTotalAsmWeight(double totalAsmWeight) {
		this.totalAsmWeight = totalAsmWeight;
	}

	public double getTotalToBeAsmWeight() {
		return totalToBeAsmWeight;
	}

	public void setTotalToBeAsmWeight(double totalToBeAsmWeight) {
		this.totalToBeAsmWeight = totalToBeAsmWeight;
	}

	/**
	 * Returns the stored set itself, so a caller that adds to it changes this row's contents.
	 */
	public LinkedHashSet getRefDoc1() {
		return refDoc1;
	}

	/**
	 * Stores the given set without copying, so later changes to the caller's set show here too.
	 */
	public void setRefDoc1(LinkedHashSet refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public LinkedHashSet getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(LinkedHashSet refDoc2) {
		this.refDoc2 = refDoc2;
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
}
