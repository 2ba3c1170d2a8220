package bb.common;

import java.io.Serializable;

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
}
