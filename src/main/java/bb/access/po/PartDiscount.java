/*
 * Holds one discount rate under a PartDiscountPK; toString, equals and hashCode use only the key.
 */
package bb.access.po;

import bb.common.PartDiscountPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent discount rate of a part discount code for a customer type.
 */
public class PartDiscount extends PO implements Serializable {

	private PartDiscountPK pk;
	/**
	 * Starts at BigDecimal.ZERO; this class neither bounds the value nor fixes its scale, so any
	 * range check lies with callers.
	 */
	private BigDecimal discount = BigDecimal.ZERO;

	public PartDiscount() {
	}

	public PartDiscountPK getPk() {
		return pk;
	}

	public void setPk(PartDiscountPK pk) {
		this.pk = pk;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	/**
	 * Only the key is printed, so the discount rate never shows up in output built from toString.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PartDiscount))
			return false;
		PartDiscount castOther = (PartDiscount) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
