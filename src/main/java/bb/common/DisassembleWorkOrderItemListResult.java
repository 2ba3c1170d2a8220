/*
 * Flat bean for one row of a disassemble work order item list, gathering the item key, part key,
 * vendor, quantities, costs, dates, status text and two reference document sets. It does not
 * extend VO; it only implements Serializable. No field has a default and nothing is computed here,
 * so every value, including the BigDecimal amounts, is null until a setter fills it, and consumers
 * must guard against null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashSet;

/**
 * One row of a disassemble work order item list.
 */
public class DisassembleWorkOrderItemListResult implements Serializable {

	private String accountNumber;
	private String comments;
	private String companyUnitId;
	private BigDecimal costPerUnit;
	private String currency;
	/**
	 * dueDate and startDate are held as mutable Date objects and returned without copying.
	 */
	private Date dueDate;
	/**
	 * Key object whose equals and hashCode compare both the order number and the item number, so
	 * two rows built from equal keys match in hash collections.
	 */
	private DisassembleWorkOrderItemPK dwoItemPk;
	/**
	 * Stored as given rather than derived: setting qty to 4 and costPerUnit to 2.5 leaves
	 * extendPrice null until a caller sets it.
	 */
	private BigDecimal extendPrice;
	private String mfgStatus;
	private String notes;
	private String orderRelatedDoc;
	private String originator;
	private String partDesc;
	private String partFrom;
	private PartPK partPk;
	private String priority;
	private String project;
	private BigDecimal qty;
	/**
	 * quantityShipped and qty are independent values; nothing here checks that the shipped amount
	 * stays within the ordered one.
	 */
	private BigDecimal quantityShipped;
	/**
	 * Raw LinkedHashSet: iteration follows insertion order and duplicates, judged by element
	 * equals, are dropped; element types are unchecked, and because the setter's parameter is the
	 * concrete class, callers must supply a LinkedHashSet rather than any Set.
	 */
	private LinkedHashSet refDoc1;
	/**
	 * Same contract as refDoc1; the two sets are kept separately and never merged here.
	 */
	private LinkedHashSet refDoc2;
	private String relatedDoc;
	private Date startDate;
	private String status;
	private BigDecimal totalReceivedCost;
	private String unit;
	private String vendorId;
	private String vendorName;

	/**
	 * Leaves every field null; the bean is filled entirely through setters.
	 */
	public DisassembleWorkOrderItemListResult() {
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public DisassembleWorkOrderItemPK getDwoItemPk() {
		return dwoItemPk;
	}

	public void setDwoItemPk(DisassembleWorkOrderItemPK dwoItemPk) {
		this.dwoItemPk = dwoItemPk;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public String getMfgStatus() {
		return mfgStatus;
	}

	public void setMfgStatus(String mfgStatus) {
		this.mfgStatus = mfgStatus;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getOrderRelatedDoc() {
		return orderRelatedDoc;
	}

	public void setOrderRelatedDoc(String orderRelatedDoc) {
		this.orderRelatedDoc = orderRelatedDoc;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getPartDesc() {
		return partDesc;
	}

	public void setPartDesc(String partDesc) {
		this.partDesc = partDesc;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	/**
	 * Returns the stored set itself, so adding to it alters this row.
	 */
	public LinkedHashSet getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(LinkedHashSet refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public LinkedHashSet getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(LinkedHashSet refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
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

	public BigDecimal getTotalReceivedCost() {
		return totalReceivedCost;
	}

	public void setTotalReceivedCost(BigDecimal totalReceivedCost) {
		this.totalReceivedCost = totalReceivedCost;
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
}
