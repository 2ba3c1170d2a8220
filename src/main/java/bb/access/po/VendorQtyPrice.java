/*
 * Holds a price, currency and discount under the composite key VendorQtyPricePK, and that key
 * alone decides equality and the hash.
 */
package bb.access.po;

import bb.common.VendorQtyPricePK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent vendor qty price, kept in table VendorQtyPrice.
 */
public class VendorQtyPrice extends PO implements Serializable {

	/**
	 * Null until setPk is called. Changing it after the object is stored in a hash-based set
	 * leaves it under the old hash.
	 */
	private VendorQtyPricePK pk;
	/**
	 * Price and discount start at BigDecimal.ZERO, so arithmetic on a fresh instance does not hit
	 * nulls. The setters still accept null.
	 */
	private BigDecimal price = BigDecimal.ZERO;
	private String currency = "";
	private BigDecimal discount = BigDecimal.ZERO;

	public VendorQtyPrice() {
	}

	public VendorQtyPricePK getPk() {
		return pk;
	}

	public void setPk(VendorQtyPricePK pk) {
		this.pk = pk;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendorQtyPrice))
			return false;
		VendorQtyPrice castOther = (VendorQtyPrice) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
