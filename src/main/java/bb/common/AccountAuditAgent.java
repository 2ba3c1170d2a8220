/*
 * Holds the filters of an account audit request: two match patterns, a currency and a start date.
 * All are stored as given, with nothing checked or defaulted.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Parameters passed to the server for account audit.
 */
public class AccountAuditAgent implements Serializable {

	/**
	 * No wildcard is added here; each Like string is kept exactly as set.
	 */
	private String addressIDLike;
	private String currency;
	private String orderNumLike;
	/**
	 * Null until set, and no end date is held alongside it.
	 */
	private Date startDate;

	public AccountAuditAgent() {
	}

	public String getAddressIDLike() {
		return addressIDLike;
	}

	public void setAddressIDLike(String addressIDLike) {
		this.addressIDLike = addressIDLike;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getOrderNumLike() {
		return orderNumLike;
	}

	public void setOrderNumLike(String orderNumLike) {
		this.orderNumLike = orderNumLike;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
}
