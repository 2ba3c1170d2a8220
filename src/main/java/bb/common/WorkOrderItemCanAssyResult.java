/*
 * Has no fields; an instance carries no values, only its type.
 */
package bb.common;

import java.io.Serializable;

/**
 * How many of a work order item can be assembled.
 */
public class WorkOrderItemCanAssyResult implements Serializable {

	public WorkOrderItemCanAssyResult() {
	}
}
