package bb.common;

import java.io.Serializable;

/**
 * Result row for a running account order item query.
 */
public class RunningAccountOrderItemResult implements Serializable {

	public RunningAccountOrderItemResult() {
	}
}
