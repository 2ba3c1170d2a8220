/*
 * One requested line: part number, type and revision, a quantity with its unit, a weight with its
 * unit, the date wanted and a description. It is keyed by SGCustRequestForQuoteItemPK, which alone
 * drives equals, hashCode and toString. When an item is held in a hash-based set, its key must be
 * set before it is added and must not change afterwards.
 */
package bb.access.po;

import bb.common.SGCustRequestForQuoteItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent line of a storefront request for quote.
 */
public class SGCustRequestForQuoteItem extends PO implements Serializable {

	private SGCustRequestForQuoteItemPK pk;
	private String partNumber = "";
	private String partType = "";
	private String rev = "";
	/**
	 * Quantity and weight start at BigDecimal.ZERO rather than null, so arithmetic on an unset
	 * line gives zero instead of failing. The setters accept null, and passing null removes that
	 * guarantee.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal weight = BigDecimal.ZERO;
	private String weightUnit = "";
	/**
	 * The only field with no default, so it is null until a date is set.
	 */
	private Date requireDate;
	private String description = "";

	public SGCustRequestForQuoteItem() {
	}

	public SGCustRequestForQuoteItemPK getPk() {
		return pk;
	}

	public void setPk(SGCustRequestForQuoteItemPK pk) {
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

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public Date getRequireDate() {
		return requireDate;
	}

	public void setRequireDate(Date requireDate) {
		this.requireDate = requireDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	/**
	 * Example: two lines with equal keys and quantities of 5 and 3 are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCustRequestForQuoteItem))
			return false;
		SGCustRequestForQuoteItem castOther = (SGCustRequestForQuoteItem) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
