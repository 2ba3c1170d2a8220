/*
 * Keys one exchange rate by monthYear and currency, both strings, and serves as the pk of
 * CurrencyExchangeVO; the empty constructor leaves both fields null.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of currency exchange; equals and hashCode cover every key field.
 */
public class CurrencyExchangePK implements Serializable {

	private String monthYear;
	private String currency;

	public CurrencyExchangePK() {
	}

	/**
	 * monthYear comes first; both are strings, so swapped arguments compile but yield a different
	 * key.
	 */
	public CurrencyExchangePK(String monthYear, String currency) {
		this.monthYear = monthYear;
		this.currency = currency;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CurrencyExchangePK)) {
			return false;
		}
		CurrencyExchangePK that = (CurrencyExchangePK) other;
		// Both fields must match, with two nulls counting as a match, compared in the same order
		// hashCode uses.
		return new EqualsBuilder()
				.append(monthYear, that.monthYear)
				.append(currency, that.currency)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(monthYear)
				.append(currency)
				.toHashCode();
	}
}
