package bb.common;

import java.io.Serializable;

/**
 * One row of a swap receiver list.
 */
public class SwapReceiverListResult implements Serializable {

	public SwapReceiverListResult() {
	}
}
