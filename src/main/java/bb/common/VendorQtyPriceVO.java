/*
 * Carries one vendor's price for a part at a quantity break; identity is only its pk, so equals,
 * hashCode and toString ignore price, currency and discount. Two objects for the same part, vendor
 * and quantity are therefore equal even when their prices differ.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for a vendor's price for a part at a quantity break.
 */
public class VendorQtyPriceVO extends VO implements Serializable {

	/**
	 * price, currency and discount start null, unlike the VO subclasses that default to empty
	 * strings or zero.
	 */
	private BigDecimal price;
	private String currency;
	private BigDecimal discount;

	private VendorQtyPricePK pk;

	public VendorQtyPriceVO() {
	}

	public VendorQtyPricePK getPk() {
		return pk;
	}

	public void setPk(VendorQtyPricePK pk) {
		this.pk = pk;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendorQtyPriceVO))
			return false;
		VendorQtyPriceVO castOther = (VendorQtyPriceVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only pk, matching equals; through the key, the scale of the quantity counts here
		// too.
		return new HashCodeBuilder().append(getPk()).toHashCode();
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
}
