package bb.common;

import java.io.Serializable;

/**
 * One row of a swap receiver item list.
 */
public class SwapReceiverItemListResult implements Serializable {

	public SwapReceiverItemListResult() {
	}
}
