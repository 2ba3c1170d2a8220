/*
 * Container filled on the server and returned whole. Its collections and total start non-null,
 * either empty or zero, so a reader can iterate them or add to the total without null checks until
 * a setter replaces them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Result returned by the server for exchange audit: the month revalued, the audit rate of each
 * currency, the foreign currency balances of the audited accounts, the adjustment of each
 * (keyed "account|currency", positive for a debit), their total and, once posted, the number of
 * the transaction.
 */
public class ExchangeAuditResult implements Serializable {

	private String monthYear;

	/**
	 * LinkedHashMap keeps insertion order, so currencies iterate in the order they were put.
	 */
	private Map<String, BigDecimal> rates = new LinkedHashMap<String, BigDecimal>();

	private List<ExchangeAuditItemResult> items = new ArrayList<ExchangeAuditItemResult>();

	/**
	 * Keys follow the "account|currency" form; for example, account 1100 in USD is "1100|USD". A
	 * credit of 5 is stored as -5, since debits are positive.
	 */
	private Map<String, BigDecimal> adjustments = new LinkedHashMap<String, BigDecimal>();

	/**
	 * Stored independently of the adjustments map, which nothing here sums; the two agree only if
	 * whoever fills the map also sets this total.
	 */
	private BigDecimal totalAdjustment = BigDecimal.ZERO;

	/**
	 * Stays null until setTransactionNumber is called.
	 */
	private String transactionNumber;

	public ExchangeAuditResult() {
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	/**
	 * Returns the live map rather than a copy, so putting into the returned map changes this
	 * result.
	 */
	public Map<String, BigDecimal> getRates() {
		return rates;
	}

	/**
	 * Replaces the map outright. Passing null makes getRates return null, which undoes the
	 * non-null default.
	 */
	public void setRates(Map<String, BigDecimal> rates) {
		this.rates = rates;
	}

	public List<ExchangeAuditItemResult> getItems() {
		return items;
	}

	public void setItems(List<ExchangeAuditItemResult> items) {
		this.items = items;
	}

	public Map<String, BigDecimal> getAdjustments() {
		return adjustments;
	}

	public void setAdjustments(Map<String, BigDecimal> adjustments) {
		this.adjustments = adjustments;
	}

	public BigDecimal getTotalAdjustment() {
		return totalAdjustment;
	}

	public void setTotalAdjustment(BigDecimal totalAdjustment) {
		this.totalAdjustment = totalAdjustment;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}
}
