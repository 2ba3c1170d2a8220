/*
 * Pairs an order number and an item number, both strings, with two quantities to compare: quantity
 * and checkQuantity. The class does no comparison itself, and either quantity may be null until
 * set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An issue line to check against a counted quantity.
 */
public class WorkOrderItemIssueCheckResult implements Serializable {

	private String orderNumber;
	private String itemNumber;
	private BigDecimal quantity;
	private BigDecimal checkQuantity;

	public WorkOrderItemIssueCheckResult() {
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getCheckQuantity() {
		return checkQuantity;
	}

	public void setCheckQuantity(BigDecimal checkQuantity) {
		this.checkQuantity = checkQuantity;
	}
}
