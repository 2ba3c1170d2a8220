/*
 * Groups a debit list and a credit list under one order number and currency. All four fields start
 * null, and the class defines no equality or totals.
 */
package bb.common;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a debits credits query, carried to the client as a plain bean.
 */
public class DebitsCreditsResult implements Serializable {

	/**
	 * Raw List types, so element types are not checked here. Callers cast each element, and a
	 * wrong type surfaces only as a ClassCastException at that cast. Lists are stored by
	 * reference.
	 */
	private List credits;
	private String currency;
	private List debits;
	private String orderNumber;

	public DebitsCreditsResult() {
	}

	public List getCredits() {
		return credits;
	}

	public void setCredits(List credits) {
		this.credits = credits;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public List getDebits() {
		return debits;
	}

	public void setDebits(List debits) {
		this.debits = debits;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
}
