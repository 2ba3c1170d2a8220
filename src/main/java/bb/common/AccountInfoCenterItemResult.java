/*
 * Carries one summary line (a count, a currency, percent text and a total) as a serializable bean
 * with no logic.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the account info center item query.
 */
public class AccountInfoCenterItemResult implements Serializable {

	/**
	 * A boxed Long, null until set.
	 */
	private Long count;
	private String currency;
	/**
	 * Kept as the string it was given, not computed from count or total here.
	 */
	private String percent;
	private BigDecimal total;

	public AccountInfoCenterItemResult() {
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
}
