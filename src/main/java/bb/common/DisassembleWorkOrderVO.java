/*
 * Carries a whole disassemble work order header, with its set of item value objects, between
 * layers. Unlike the result beans, most text fields start as empty strings, both totals start at
 * BigDecimal.ZERO and both dates start at the moment of construction, so a freshly built order can
 * be saved or shown without null checks on those fields. Fields without an initializer, namely
 * currency, debit account, language, ship via, status, terms, vendor, order number and the item
 * set, start null. Every accessor stores or returns the given reference unchanged, with no
 * validation and no total calculation.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * Value object for a disassemble work order.
 */
public class DisassembleWorkOrderVO extends VO implements Serializable {

	private String currency;
	private String debitAccount;
	/**
	 * Null until set; the getter hands back this same Set, so adding or removing items through it
	 * changes the order's items directly.
	 */
	private Set<DisassembleWorkOrderItemVO> disassembleWorkOrderItem;
	private String language;
	private String shipVia;
	private String status;
	private String terms;
	private String vendorId;
	private String disassembleWorkOrderNumber;
	/**
	 * The empty-string default means an unset value reads as "" rather than null; calling a setter
	 * with null still stores null, so the default only covers fields that are never set.
	 */
	private String changeOrder = "";
	private String originator = "";
	private String priority = "";
	private String project = "";
	private String contact = "";
	private String companyUnitId = "";
	private String relatedDoc = "";
	private String shipToId = "";
	private String billToId = "";
	private String lastChangeUser = "";
	/**
	 * A primitive boolean, so an order is not on hold unless setHold(true) is called, and the
	 * value can never be null.
	 */
	private boolean hold;
	/**
	 * Each new instance stamps entered and original with the clock time at construction; for
	 * example, two orders built a second apart carry dates a second apart until a setter replaces
	 * them.
	 */
	private Date entered = new Date();
	private Date original = new Date();
	/**
	 * Totals start at zero rather than null and are never recomputed from the items here; whoever
	 * changes the items must also set subTotal and grantTotal.
	 */
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private String disassembleWorkOrderComments = "";
	private String disassembleWorkOrderPrivateNotes = "";

	public DisassembleWorkOrderVO() {
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public Set<DisassembleWorkOrderItemVO> getDisassembleWorkOrderItem() {
		return disassembleWorkOrderItem;
	}

	public void setDisassembleWorkOrderItem(Set<DisassembleWorkOrderItemVO> disassembleWorkOrderItem) {
		this.disassembleWorkOrderItem = disassembleWorkOrderItem;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getDisassembleWorkOrderNumber() {
		return disassembleWorkOrderNumber;
	}

	public void setDisassembleWorkOrderNumber(String disassembleWorkOrderNumber) {
		this.disassembleWorkOrderNumber = disassembleWorkOrderNumber;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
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

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public Date getEntered() {
		return entered;
	}

	/**
	 * Stores the caller's Date object itself, so mutating that Date later also changes this
	 * order's entered time.
	 */
	public void setEntered(Date entered) {
		this.entered = entered;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getDisassembleWorkOrderComments() {
		return disassembleWorkOrderComments;
	}

	public void setDisassembleWorkOrderComments(String disassembleWorkOrderComments) {
		this.disassembleWorkOrderComments = disassembleWorkOrderComments;
	}

	public String getDisassembleWorkOrderPrivateNotes() {
		return disassembleWorkOrderPrivateNotes;
	}

	public void setDisassembleWorkOrderPrivateNotes(String disassembleWorkOrderPrivateNotes) {
		this.disassembleWorkOrderPrivateNotes = disassembleWorkOrderPrivateNotes;
	}
}
