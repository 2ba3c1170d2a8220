/*
 * Holds one line of an RMA as a mutable bean: a composite key, part identity, quantities, unit
 * cost, price, discount and tax values, status, and NCR and account references. Nothing here
 * computes extendPrice, apTax or apDiscount from quantity, costPerUnit, discount or taxRate; each
 * is stored as set. Identity is the key alone, which equals, hashCode and toString read.
 */
package bb.access.po;

import bb.common.ReturnMaterialAuthorizationItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent line of an RMA.
 */
public class ReturnMaterialAuthorizationItem extends PO implements Serializable {

	/**
	 * Key of the line. Set it before adding the line to a hash-based set, since hashCode follows
	 * it and two null keys compare equal.
	 */
	private ReturnMaterialAuthorizationItemPK pk;
	/**
	 * The numeric fields from here through taxRate have no default and read as null until set.
	 */
	private BigDecimal apDiscount;
	private BigDecimal apTax;
	private BigDecimal costPerUnit;
	private BigDecimal discount;
	private BigDecimal extendPrice;
	private String partNumber;
	private String partType;
	private BigDecimal quantity;
	private String status;
	private BigDecimal taxRate;
	private String partFrom;
	/**
	 * Received quantity starts at zero while quantity starts null, so comparing the two on a fresh
	 * line needs a null check on quantity.
	 */
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	/**
	 * These strings start empty rather than null; requireDate and partFrom have no default.
	 */
	private String description = "";
	private String ncrNumber = "";
	private String accountNumber = "";
	private Date requireDate;

	public ReturnMaterialAuthorizationItem() {
	}

	public ReturnMaterialAuthorizationItemPK getPk() {
		return pk;
	}

	public void setPk(ReturnMaterialAuthorizationItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getApDiscount() {
		return apDiscount;
	}

	public void setApDiscount(BigDecimal apDiscount) {
		this.apDiscount = apDiscount;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public Date getRequireDate() {
		return requireDate;
	}

	public void setRequireDate(Date requireDate) {
		this.requireDate = requireDate;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ReturnMaterialAuthorizationItem))
			return false;
		ReturnMaterialAuthorizationItem castOther = (ReturnMaterialAuthorizationItem) other;
		// EqualsBuilder compares the keys with the key class's own equals. A null key equals only
		// another null key, and instanceof also lets a subclass instance match.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		// With a null key the hash is 17 × 37 = 629; otherwise it is 629 plus the key's own
		// hashCode. This only works if the key class keeps its hashCode consistent with its
		// equals.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
