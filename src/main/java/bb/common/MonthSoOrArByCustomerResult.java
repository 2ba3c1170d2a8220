/*
 * Holds one customer's id and name with a map of BigDecimal amounts keyed by strings. The map is
 * stored and returned as the same object the caller passed, so entries added or removed later
 * appear in this result. It stays null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

/**
 * Result of a month so or ar by customer query, carried to the client as a plain bean.
 */
public class MonthSoOrArByCustomerResult implements Serializable {

	private String customerId;
	private String customerName;
	private Map<String,BigDecimal> monthAmountMap;

	public MonthSoOrArByCustomerResult() {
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

	public Map<String,BigDecimal> getMonthAmountMap() {
		return monthAmountMap;
	}

	public void setMonthAmountMap(Map<String,BigDecimal> monthAmountMap) {
		this.monthAmountMap = monthAmountMap;
	}
}
