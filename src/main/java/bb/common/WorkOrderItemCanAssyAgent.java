/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package bb.common;

import java.io.Serializable;

/**
 * Arguments for the can-assemble query of work order items.
 */
public class WorkOrderItemCanAssyAgent implements Serializable {

	public WorkOrderItemCanAssyAgent() {
	}
}
