/*
 * Holds a currency code and symbol with one exchange figure and a raw Set of rate entries; the
 * strings start empty, exchange at zero and the set as an empty HashSet.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for currency.
 */
public class CurrencyVO extends VO implements Serializable {

	private String currency = "";
	private String symbol = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	private Set exchangeRate = new HashSet();

	public CurrencyVO() {
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public Set getExchangeRate() {
		return exchangeRate;
	}

	/**
	 * Stores the given set reference; passing null replaces the empty default.
	 */
	public void setExchangeRate(Set exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
}
