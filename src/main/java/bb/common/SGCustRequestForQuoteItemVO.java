/*
 * Carries one quoted item: its composite key, plus part, revision, quantity, weight, required date
 * and description. String fields start empty and numbers start at zero, so a fresh instance can be
 * read without null checks; only the key and the date stay null until set. It does not override
 * equals, so two items with equal keys are still distinct objects.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for one item of a storefront request for quote.
 */
public class SGCustRequestForQuoteItemVO extends VO implements Serializable {

	/**
	 * Null until setPk is called, because the constructor does not create a key.
	 */
	private SGCustRequestForQuoteItemPK pk;
	private String partNumber = "";
	private String partType = "";
	private String rev = "";
	/**
	 * BigDecimal.ZERO is one immutable shared constant, so sharing it as the default cannot let
	 * one item change another's quantity. setQty swaps the reference and does not modify the
	 * value.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal weight = BigDecimal.ZERO;
	private String weightUnit = "";
	private Date requireDate;
	private String description = "";

	public SGCustRequestForQuoteItemVO() {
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

	/**
	 * Stores whatever is passed, including null, which replaces the zero default.
	 */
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
}
