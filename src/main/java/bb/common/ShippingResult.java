/*
 * Holds one order-level row of a shipping result, with its header fields and the item rows under
 * it, as a serializable bean with plain accessors and no logic.
 */
package bb.common;

import java.io.Serializable;
import java.util.Collection;

/**
 * Result row for a shipping query.
 */
public class ShippingResult implements Serializable {

	private String orderNumber;
	private String customerId;
	private String customerName;
	private String changeOrder;
	private String status;
	/**
	 * Primitive flag, so it reads false until set rather than null; the accessor uses the get
	 * prefix, which bean introspection accepts for a boolean as well as is.
	 */
	private boolean hold;
	/**
	 * Starts null, not empty; the setter keeps the caller's collection itself, so any change made
	 * to it afterwards is visible through this result.
	 */
	private Collection<ShippingItemResult> shippingItems;

	public ShippingResult() {
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean getHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public Collection<ShippingItemResult> getShippingItems() {
		return shippingItems;
	}

	public void setShippingItems(Collection<ShippingItemResult> shippingItems) {
		this.shippingItems = shippingItems;
	}
}
