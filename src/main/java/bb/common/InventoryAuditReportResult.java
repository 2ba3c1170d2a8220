/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package bb.common;

import java.io.Serializable;

/**
 * Result of an inventory audit report query, carried to the client as a plain bean.
 */
public class InventoryAuditReportResult implements Serializable {

	public InventoryAuditReportResult() {
	}
}
