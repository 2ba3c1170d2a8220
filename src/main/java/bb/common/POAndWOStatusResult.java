/*
 * Holds two raw Collections, one of purchase order items and one of work order items, both null
 * until set.
 */
package bb.common;

import java.io.Serializable;
import java.util.Collection;

/**
 * The state of a project: its purchase order items and its work order items due in a date range.
 */
public class POAndWOStatusResult implements Serializable {

	/**
	 * Raw types carry no element type, so readers must cast each element, and the compiler checks
	 * none of these casts.
	 */
	private Collection purchaseOrderItems;
	private Collection workOrderItems;

	public POAndWOStatusResult() {
	}

	public Collection getPurchaseOrderItems() {
		return purchaseOrderItems;
	}

	public void setPurchaseOrderItems(Collection purchaseOrderItems) {
		this.purchaseOrderItems = purchaseOrderItems;
	}

	public Collection getWorkOrderItems() {
		return workOrderItems;
	}

	public void setWorkOrderItems(Collection workOrderItems) {
		this.workOrderItems = workOrderItems;
	}
}
