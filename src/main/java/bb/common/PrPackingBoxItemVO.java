/*
 * Holds the quantity of one purchase order item in one box, starting at zero, with identity taken
 * only from its PrPackingBoxItemPK. Two objects for the same receiver, box, order and item are
 * equal even when their quantities differ, so a hash set keeps only the first.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for one purchase order item in a packing box of a proforma receiver.
 */
public class PrPackingBoxItemVO extends VO implements Serializable {

	private PrPackingBoxItemPK pk;
	private BigDecimal quantity = BigDecimal.ZERO;

	public PrPackingBoxItemVO() {
	}

	public PrPackingBoxItemPK getPk() {
		return pk;
	}

	public void setPk(PrPackingBoxItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PrPackingBoxItemVO))
			return false;
		PrPackingBoxItemVO castOther = (PrPackingBoxItemVO) other;
		// Delegates to the key's equals; items whose keys are both null are equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the key's hashCode, so changing the key after insertion into a hash set strands the
		// item.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
