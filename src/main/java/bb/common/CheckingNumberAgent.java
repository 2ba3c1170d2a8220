/*
 * Bundles an order number and item number with two BigDecimal amounts, quantity and checkQuantity,
 * into one serializable parameter object. All four start null, and nothing here compares the two
 * quantities, so any check between them belongs to the code that receives the object.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Parameters passed to the server for checking number.
 */
public class CheckingNumberAgent implements Serializable {

	private BigDecimal checkQuantity;
	private String itemNumber;
	private String orderNumber;
	private BigDecimal quantity;

	public CheckingNumberAgent() {
	}

	public BigDecimal getCheckQuantity() {
		return checkQuantity;
	}

	public void setCheckQuantity(BigDecimal checkQuantity) {
		this.checkQuantity = checkQuantity;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}
}
