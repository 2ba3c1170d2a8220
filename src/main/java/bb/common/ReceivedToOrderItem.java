/*
 * Holds a receipt's link to an order item as plain serializable properties: the target order and
 * item numbers, a shipper number, a short quantity and a group flag. It has no logic.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Holds the data of a received to order item.
 */
public class ReceivedToOrderItem implements Serializable {

	/**
	 * isGroup is a primitive boolean and defaults to false. Its getter is named getIsGroup, so
	 * bean tools see a property called isGroup rather than group.
	 */
	private boolean isGroup;
	/**
	 * itemNumber is a boxed Short and may be null, while toItemNumber is a String, so the two item
	 * numbers cannot be compared directly.
	 */
	private Short itemNumber;
	private String receivedTo;
	private String shipperNumber;
	private BigDecimal shortQuantity;
	private String toItemNumber;
	private String toOrderNumber;

	public ReceivedToOrderItem() {
	}

	public boolean getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

	public Short getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Short itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getReceivedTo() {
		return receivedTo;
	}

	public void setReceivedTo(String receivedTo) {
		this.receivedTo = receivedTo;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public BigDecimal getShortQuantity() {
		return shortQuantity;
	}

	public void setShortQuantity(BigDecimal shortQuantity) {
		this.shortQuantity = shortQuantity;
	}

	public String getToItemNumber() {
		return toItemNumber;
	}

	public void setToItemNumber(String toItemNumber) {
		this.toItemNumber = toItemNumber;
	}

	public String getToOrderNumber() {
		return toOrderNumber;
	}

	public void setToOrderNumber(String toOrderNumber) {
		this.toOrderNumber = toOrderNumber;
	}
}
