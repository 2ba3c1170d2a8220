/*
 * Holds the inputs of one prepayment request as plain fields with no checks, so any mix of null
 * values can reach the code that reads it.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Carries a prepayment request for an order: the order, vendor or customer, currency and total.
 */
public class PrepayAgent implements Serializable {

	private String vendorName;
	/**
	 * changeOrder is a String, not a flag, and is stored as given.
	 */
	private String changeOrder;
	private String currency;
	private String orderNumber;
	/**
	 * total carries no currency of its own and must be read with currency; an unset total is null,
	 * not zero.
	 */
	private BigDecimal total;
	private String vendorId;

	public PrepayAgent() {
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
