package bb.common;

import java.io.Serializable;

/**
 * One row of a swap order item list.
 */
public class SwapOrderItemListResult implements Serializable {

	public SwapOrderItemListResult() {
	}
}
