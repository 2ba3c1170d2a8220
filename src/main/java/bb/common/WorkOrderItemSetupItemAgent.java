/*
 * Declares no fields or behavior beyond a serializable no-argument constructor.
 */
package bb.common;

import java.io.Serializable;

/**
 * Arguments for setting up the items of a work order item.
 */
public class WorkOrderItemSetupItemAgent implements Serializable {

	public WorkOrderItemSetupItemAgent() {
	}
}
