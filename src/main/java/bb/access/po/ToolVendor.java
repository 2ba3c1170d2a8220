/*
 * Carries one vendor's terms for a tool: price and currency, lead time, the latest purchase cost
 * and order reference, an effective date and a preferred flag. Identity rests on the composite key
 * alone, so records that differ only in price or preference are equal.
 */
package bb.access.po;

import bb.common.PartVendorPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent vendor of a tool.
 */
public class ToolVendor extends PO implements Serializable {

	private PartVendorPK pk;
	/**
	 * Strings default to empty and amounts to zero, so their getters give non-null values until a
	 * setter is passed null.
	 */
	private String vendorId = "";
	private String vendorCurrency = "";
	private BigDecimal vendorPrice = BigDecimal.ZERO;
	/**
	 * Unlike the other numeric fields this one starts null, so a caller that unboxes it before it
	 * is set gets a NullPointerException.
	 */
	private Integer version;
	private BigDecimal lastPurchaseCost = BigDecimal.ZERO;
	private String lastPurchaseOrderNumber = "";
	private String lastPurchaseOrderItemNumber = "";
	/**
	 * Defaults to zero, but as an Integer a setter can still put null back, and unboxing would
	 * then throw.
	 */
	private Integer vendorLeadTime = Integer.valueOf(0);
	/**
	 * Has no default and stays null until set.
	 */
	private Date effectiveDate;
	/**
	 * Primitive, so it is false by default and can never be null.
	 */
	private boolean preferred;

	public ToolVendor() {
	}

	public PartVendorPK getPk() {
		return pk;
	}

	public void setPk(PartVendorPK pk) {
		this.pk = pk;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorCurrency() {
		return vendorCurrency;
	}

	public void setVendorCurrency(String vendorCurrency) {
		this.vendorCurrency = vendorCurrency;
	}

	public BigDecimal getVendorPrice() {
		return vendorPrice;
	}

	public void setVendorPrice(BigDecimal vendorPrice) {
		this.vendorPrice = vendorPrice;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public BigDecimal getLastPurchaseCost() {
		return lastPurchaseCost;
	}

	public void setLastPurchaseCost(BigDecimal lastPurchaseCost) {
		this.lastPurchaseCost = lastPurchaseCost;
	}

	public String getLastPurchaseOrderNumber() {
		return lastPurchaseOrderNumber;
	}

	public void setLastPurchaseOrderNumber(String lastPurchaseOrderNumber) {
		this.lastPurchaseOrderNumber = lastPurchaseOrderNumber;
	}

	public String getLastPurchaseOrderItemNumber() {
		return lastPurchaseOrderItemNumber;
	}

	public void setLastPurchaseOrderItemNumber(String lastPurchaseOrderItemNumber) {
		this.lastPurchaseOrderItemNumber = lastPurchaseOrderItemNumber;
	}

	public Integer getVendorLeadTime() {
		return vendorLeadTime;
	}

	public void setVendorLeadTime(Integer vendorLeadTime) {
		this.vendorLeadTime = vendorLeadTime;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public boolean isPreferred() {
		return preferred;
	}

	public void setPreferred(boolean preferred) {
		this.preferred = preferred;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolVendor))
			return false;
		ToolVendor castOther = (ToolVendor) other;
		// Two instances whose keys are both null count as equal, since EqualsBuilder treats two
		// nulls as a match.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
