package bb.common;

import java.io.Serializable;

/**
 * Issued totals of a work order item.
 */
public class WorkOrderItemIssuedTotalResult implements Serializable {

	public WorkOrderItemIssuedTotalResult() {
	}
}
