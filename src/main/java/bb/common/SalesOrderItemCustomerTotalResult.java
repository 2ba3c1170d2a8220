/*
 * Holds one per-customer total of sales order items: the customer id and name, a currency code, an
 * item count and a BigDecimal total, each set and read through plain accessors.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result row for a sales order item customer total query.
 */
public class SalesOrderItemCustomerTotalResult implements Serializable {

	private String currency;
	private String customerId;
	private String name;
	/**
	 * An unfilled row shows 0 here beside a null total, because the count is a primitive int and
	 * the total is an object.
	 */
	private int numOfItems;
	private BigDecimal total;

	public SalesOrderItemCustomerTotalResult() {
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNumOfItems() {
		return numOfItems;
	}

	public void setNumOfItems(int numOfItems) {
		this.numOfItems = numOfItems;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
}
