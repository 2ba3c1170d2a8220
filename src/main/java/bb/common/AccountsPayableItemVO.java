/*
 * Holds one line of a payables document: its purchase order and receiver line, part identity,
 * quantities, unit cost, tax rate, discount, net amount, account, status, reference documents and
 * manufacturer entries. Equality rests only on pk, so two lines with the same key but different
 * quantities or costs count as one in a set. Amount and quantity fields start at BigDecimal.ZERO
 * and text fields at "", so pk is the only field a new object holds as null. The class computes
 * nothing: apNet is stored as given, not derived from quantity, cost and discount.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for accounts payable item; equals and hashCode use the pk alone.
 */
public class AccountsPayableItemVO extends VO implements Serializable {

	/**
	 * The only field used by equals and hashCode; it is null until setPk runs.
	 */
	private AccountsPayableItemPK pk;
	private String poNumber = "";
	private String receiverNumber = "";
	private String receiverItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String revision = "";
	private String description = "";
	/**
	 * quantity, poRecQty and qtyReceived are kept separately, and no code here keeps them
	 * consistent with each other.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal poRecQty = BigDecimal.ZERO;
	private BigDecimal qtyReceived = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal cost = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	/**
	 * Not recalculated when cost, quantity or discount change; callers must set it themselves.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private String condition = "";
	private String accountNumber = "";
	private String status = "";
	/**
	 * refDoc1 and refDoc2 hold single strings, while refDocOnes and refDocTwoes are separate sets
	 * that the class does not keep in step with them.
	 */
	private String refDoc1 = "";
	private String refDoc2 = "";
	/**
	 * Raw sets with no declared element type. The getters return the live instances, so additions
	 * go straight into this object.
	 */
	private Set refDocOnes = new HashSet();
	private Set refDocTwoes = new HashSet();
	/**
	 * Raw set, unlike the typed manufacturer set in AccountsPayableRequestItemVO, so nothing
	 * checks that its elements are AccountsPayableItemManufacturerVO.
	 */
	private Set accountsPayableItemManufacturer = new HashSet();
	private String comments = "";
	private String notes = "";

	public AccountsPayableItemVO() {
	}

	public AccountsPayableItemPK getPk() {
		return pk;
	}

	public void setPk(AccountsPayableItemPK pk) {
		// Changing pk after the object is in a HashSet strands it under its old hash code.
		this.pk = pk;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getReceiverItemNumber() {
		return receiverItemNumber;
	}

	public void setReceiverItemNumber(String receiverItemNumber) {
		this.receiverItemNumber = receiverItemNumber;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getPoRecQty() {
		return poRecQty;
	}

	public void setPoRecQty(BigDecimal poRecQty) {
		this.poRecQty = poRecQty;
	}

	public BigDecimal getQtyReceived() {
		return qtyReceived;
	}

	public void setQtyReceived(BigDecimal qtyReceived) {
		this.qtyReceived = qtyReceived;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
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

	public Set getAccountsPayableItemManufacturer() {
		return accountsPayableItemManufacturer;
	}

	public void setAccountsPayableItemManufacturer(Set accountsPayableItemManufacturer) {
		this.accountsPayableItemManufacturer = accountsPayableItemManufacturer;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountsPayableItemVO)) {
			return false;
		}
		AccountsPayableItemVO that = (AccountsPayableItemVO) other;
		// A pair of null pk values counts as equal here, so two unkeyed lines are equal to each
		// other.
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only pk, matching equals; with pk null the result is the builder's 17*37 = 629.
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}
}
