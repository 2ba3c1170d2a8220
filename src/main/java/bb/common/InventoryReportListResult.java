/*
 * Has no fields, so an instance carries only its type.
 */
package bb.common;

import java.io.Serializable;

/**
 * One row of an inventory report list.
 */
public class InventoryReportListResult implements Serializable {

	public InventoryReportListResult() {
	}
}
