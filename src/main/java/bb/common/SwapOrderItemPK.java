/*
 * Identifies a swap order item by two strings, its swap order and its item, and SwapOrderItemVO
 * takes its identity from this key.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a swap order item; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class SwapOrderItemPK implements Serializable {

	private String swapOrder;
	private String swapOrderItem;

	public SwapOrderItemPK() {
	}

	public String getSwapOrder() {
		return swapOrder;
	}

	public void setSwapOrder(String swapOrder) {
		this.swapOrder = swapOrder;
	}

	public String getSwapOrderItem() {
		return swapOrderItem;
	}

	public void setSwapOrderItem(String swapOrderItem) {
		this.swapOrderItem = swapOrderItem;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SwapOrderItemPK))
			return false;
		SwapOrderItemPK castOther = (SwapOrderItemPK) other;
		// EqualsBuilder treats two nulls as equal, so keys with nothing set compare equal.
		return new EqualsBuilder().append(this.getSwapOrder(), castOther.getSwapOrder()).append(this.getSwapOrderItem(), castOther.getSwapOrderItem()).isEquals();
	}

	@Override
	public int hashCode() {
		// Since the hash follows the setters, change no field while a key sits in a hash set or
		// map.
		return new HashCodeBuilder().append(getSwapOrder()).append(getSwapOrderItem()).toHashCode();
	}
}
