/*
 * Pairs a currency code with a BigDecimal amount. Equals is not overridden, so two Money objects
 * with identical fields still compare by identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An amount of money: the currency code and the value in that currency.
 */
public class Money implements Serializable {

	/**
	 * Fixed so that a Money serialized by one build still reads back in another, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String currency;
	private BigDecimal value;

	public Money() {
	}

	public Money(String currency, BigDecimal value) {
		this.currency = currency;
		this.value = value;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}
}
