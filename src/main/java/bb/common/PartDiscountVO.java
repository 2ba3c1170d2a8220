/*
 * Ties a discount amount to its key of customer type and discount code.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for a part discount.
 */
public class PartDiscountVO extends VO implements Serializable {

	private PartDiscountPK pk;
	/**
	 * Starts at zero rather than null, so reading it before the setter runs gives a usable amount.
	 * pk stays null until set.
	 */
	private BigDecimal discount = BigDecimal.ZERO;

	public PartDiscountVO() {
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
}
