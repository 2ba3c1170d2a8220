/*
 * Holds one loan line as a plain persistent record: part identity text, quantities and money as
 * BigDecimal, an optional delay and delivery date, and free-text references and notes. Identity
 * comes only from the composite key held in pk, and setters overwrite every other field without
 * checks. Equality and hashing both read just that key, so an instance must get its key before it
 * goes into any hash-based collection and keep that key while it is there.
 */
package bb.access.po;

import bb.common.OnLoanItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent on loan item, kept in table OnLoanItem.
 */
public class OnLoanItem extends PO implements Serializable {

	/**
	 * Composite key and the sole source of identity. It starts null, and two items that both still
	 * have a null key compare equal and share one hash.
	 */
	private OnLoanItemPK pk;
	/**
	 * Text fields start as empty strings rather than null, but setters accept null and nothing
	 * restores the default.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String revision = "";
	private String unit = "";
	private String status = "";
	/**
	 * Quantities and amounts start at BigDecimal.ZERO. Nothing in this class relates loanQuantity,
	 * shippedQty and returnedQty, or derives arNet from price and discount, so callers keep them
	 * consistent.
	 */
	private BigDecimal loanQuantity = BigDecimal.ZERO;
	private BigDecimal shippedQty = BigDecimal.ZERO;
	private BigDecimal returnedQty = BigDecimal.ZERO;
	private BigDecimal pricePerUnit = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	/**
	 * Unlike the defaulted fields, delay and delivery start null until set.
	 */
	private Integer delay;
	private Date delivery;
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	private String itemComments = "";
	private String itemNotes = "";

	public OnLoanItem() {
	}

	public OnLoanItemPK getPk() {
		return pk;
	}

	public void setPk(OnLoanItemPK pk) {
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getLoanQuantity() {
		return loanQuantity;
	}

	public void setLoanQuantity(BigDecimal loanQuantity) {
		this.loanQuantity = loanQuantity;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public BigDecimal getReturnedQty() {
		return returnedQty;
	}

	public void setReturnedQty(BigDecimal returnedQty) {
		this.returnedQty = returnedQty;
	}

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public Integer getDelay() {
		return delay;
	}

	public void setDelay(Integer delay) {
		this.delay = delay;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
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

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public String getItemNotes() {
		return itemNotes;
	}

	public void setItemNotes(String itemNotes) {
		this.itemNotes = itemNotes;
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false, while subclass instances pass the
		// test.
		if (!(other instanceof OnLoanItem))
			return false;
		OnLoanItem castOther = (OnLoanItem) other;
		// Delegates to the key's own equals, so items with the same key but different quantities
		// or text are equal.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// With the builder's default seeds, a key hashing to h gives 17 * 37 + h = 629 + h, and a
		// null key gives 629.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
