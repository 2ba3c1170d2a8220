/*
 * Describes one demanded part on an order line: order and item number, part number, type and
 * source, unit, and the BigDecimal demand quantity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of an order demand for receiver query, carried to the client as a plain bean.
 */
public class OrderDemandForReceiverResult implements Serializable {

	/**
	 * BigDecimal equals also compares scale, so 2.0 and 2.00 differ under equals; compare demands
	 * with compareTo.
	 */
	private BigDecimal demand;
	private String itemNumber;
	private String orderNumber;
	private String partFrom;
	private String partNumber;
	private String partType;
	private String unit;

	/**
	 * Every field starts null; the class only carries values and computes none of them.
	 */
	public OrderDemandForReceiverResult() {
	}

	public BigDecimal getDemand() {
		return demand;
	}

	public void setDemand(BigDecimal demand) {
		this.demand = demand;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
