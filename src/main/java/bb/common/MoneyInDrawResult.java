/*
 * Carries one row of a money-in-drawer query: the computer, cashier and currency it belongs to, an
 * amount and a count. Each value is set and read through its own accessor pair.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of a money in draw query, carried to the client as a plain bean.
 */
public class MoneyInDrawResult implements Serializable {

	private String computerName;
	private String cashier;
	private String currency;
	private BigDecimal amount;
	/**
	 * A primitive int, so an unset count reads as 0 while an unset amount reads as null.
	 */
	private int count;

	public MoneyInDrawResult() {
	}

	public String getComputerName() {
		return computerName;
	}

	public void setComputerName(String computerName) {
		this.computerName = computerName;
	}

	public String getCashier() {
		return cashier;
	}

	public void setCashier(String cashier) {
		this.cashier = cashier;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
