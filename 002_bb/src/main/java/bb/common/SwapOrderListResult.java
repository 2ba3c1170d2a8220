package bb.common;

import java.io.Serializable;

/**
 * One row of a swap order list.
 */
public class SwapOrderListResult implements Serializable {

	public SwapOrderListResult() {
	}
}
