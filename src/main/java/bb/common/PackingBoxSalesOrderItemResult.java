/*
 * Holds one candidate sales order item as a plain bean. The sales order and item numbers identify
 * it, and the part number, part type, partFrom and description say what it contains. Fields start
 * null and are only stored and returned. It declares no equals or hashCode, so two results for the
 * same item compare unequal.
 */
package bb.common;

import java.io.Serializable;

/**
 * One sales order item that can be put into a packing box: its key and part.
 */
public class PackingBoxSalesOrderItemResult implements Serializable {

	private String salesOrderNumber;
	private String salesOrderItemNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;

	public PackingBoxSalesOrderItemResult() {
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}

	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
