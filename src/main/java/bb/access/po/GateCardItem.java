/*
 * Holds one gate card item row as a plain bean: part details, quantities, order and work-order
 * references, units and a status, plus a set of Refdoc links. Identity rests on the composite key
 * pk alone, so equals and hashCode ignore every other field. Two items with the same key therefore
 * compare equal whatever their contents. Every String field starts as an empty string or a fixed
 * default and every BigDecimal starts at zero, so a newly built item holds no null except pk.
 */
package bb.access.po;

import bb.common.GateCardItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent gate card item, kept in table GateCardItem.
 */
public class GateCardItem extends PO implements Serializable {

	/**
	 * Composite key, null until set and the only field that equals and hashCode read. If it is
	 * changed while the item sits in a hash-based set, the item stays under its old hash bucket.
	 */
	private GateCardItemPK pk;
	private String gateCardItemComments = "";
	private String partNumber = "";
	/**
	 * New items start with type "P/A", taken from "INVENTORY", and with status "OPEN" (see status
	 * below). Callers that never call these setters store those defaults.
	 */
	private String partType = "P/A";
	private String partFrom = "INVENTORY";
	/**
	 * The quantity to take out is held as text, while outedQuantity and checkQuantity are
	 * BigDecimal values starting at zero. Any arithmetic between them needs this String converted
	 * first.
	 */
	private String outQuantity = "";
	private BigDecimal outedQuantity = BigDecimal.ZERO;
	private String salesOrderItemNumber = "";
	private String purchaseOrderItemNumber = "";
	private String customerID = "";
	private String woNumber = "";
	private String woItemNumber = "";
	private String status = "OPEN";
	private String originalUnit = "";
	private String outUnit = "";
	private BigDecimal checkQuantity = BigDecimal.ZERO;
	/**
	 * Starts as an empty HashSet, so getRefDocTwoes returns null only after setRefDocTwoes has
	 * been given null.
	 */
	private Set<Refdoc> refDocTwoes = new HashSet<Refdoc>();

	public GateCardItem() {
	}

	public GateCardItemPK getPk() {
		return pk;
	}

	public void setPk(GateCardItemPK pk) {
		this.pk = pk;
	}

	public String getGateCardItemComments() {
		return gateCardItemComments;
	}

	public void setGateCardItemComments(String gateCardItemComments) {
		this.gateCardItemComments = gateCardItemComments;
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

	public String getOutQuantity() {
		return outQuantity;
	}

	public void setOutQuantity(String outQuantity) {
		this.outQuantity = outQuantity;
	}

	public BigDecimal getOutedQuantity() {
		return outedQuantity;
	}

	public void setOutedQuantity(BigDecimal outedQuantity) {
		this.outedQuantity = outedQuantity;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getPurchaseOrderItemNumber() {
		return purchaseOrderItemNumber;
	}

	public void setPurchaseOrderItemNumber(String purchaseOrderItemNumber) {
		this.purchaseOrderItemNumber = purchaseOrderItemNumber;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	public String getWoItemNumber() {
		return woItemNumber;
	}

	public void setWoItemNumber(String woItemNumber) {
		this.woItemNumber = woItemNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOriginalUnit() {
		return originalUnit;
	}

	public void setOriginalUnit(String originalUnit) {
		this.originalUnit = originalUnit;
	}

	public String getOutUnit() {
		return outUnit;
	}

	public void setOutUnit(String outUnit) {
		this.outUnit = outUnit;
	}

	public BigDecimal getCheckQuantity() {
		return checkQuantity;
	}

	public void setCheckQuantity(BigDecimal checkQuantity) {
		this.checkQuantity = checkQuantity;
	}

	/**
	 * Returns the held set itself, not a copy, so adding or removing through it changes this
	 * item's links directly.
	 */
	public Set<Refdoc> getRefDocTwoes() {
		return refDocTwoes;
	}

	/**
	 * Replaces the set reference as given, with no copy and no null check.
	 */
	public void setRefDocTwoes(Set<Refdoc> refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GateCardItem))
			return false;
		GateCardItem castOther = (GateCardItem) other;
		// Only pk is compared. When both keys are null, EqualsBuilder treats them as equal, so two
		// items that have not yet been given a key compare equal.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// The hash is built from pk alone, which matches equals: equal keys give equal hashes.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
