package bb.common;

import java.io.Serializable;

/**
 * One row of a list of work orders with issues.
 */
public class WorkOrderIssuedOrderListResult implements Serializable {

	public WorkOrderIssuedOrderListResult() {
	}
}
