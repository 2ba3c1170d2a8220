/*
 * Declares no fields or methods, so an instance carries no data.
 */
package bb.common;

import java.io.Serializable;

/**
 * One part of a catalog audit listing.
 */
public class PartCatalogAuditResult implements Serializable {


	public PartCatalogAuditResult() {
	}
}
