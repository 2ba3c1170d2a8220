/*
 * Groups the pick list item rows of one sales order with that order's number and status in a
 * serializable bean with plain accessors.
 */
package bb.common;

import java.io.Serializable;
import java.util.Set;

/**
 * One row of a so pick list.
 */
public class SoPickListResult implements Serializable {

	/**
	 * Starts null; the setter keeps the caller's set itself rather than copying it.
	 */
	private Set<BomPickListItemResult> items;
	private String salesOrderNumber;
	private String status;

	public SoPickListResult() {
	}

	public Set<BomPickListItemResult> getItems() {
		return items;
	}

	public void setItems(Set<BomPickListItemResult> items) {
		this.items = items;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
