package bb.common;

import java.io.Serializable;

/**
 * The work center load of a work order item.
 */
public class WorkOrderItemWCLoadResult implements Serializable {

	public WorkOrderItemWCLoadResult() {
	}
}
