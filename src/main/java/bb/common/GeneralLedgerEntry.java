/*
 * Carries one printed ledger line, with its own account, the first-level account above it and
 * their descriptions. It also holds the line's amounts in two forms plus an exchange value. Every
 * field starts null and is returned exactly as set; no conversion or balancing happens here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One debit/credit line of a printed general ledger transaction, with its account and the
 * first-level account above it.
 */
public class GeneralLedgerEntry implements Serializable {

	private String description;
	private String accountNumber;
	private String accountNumberDescription;
	/**
	 * The first-level number and description are set separately from accountNumber. Nothing here
	 * derives one from the other, so they can disagree if the filler sets them inconsistently.
	 */
	private String firstLevelAccountNumber;
	private String firstLevelAccountNumberDescription;
	/**
	 * debit and credit pair with originalDebit and originalCredit. Each of the four is a separate
	 * BigDecimal that may be null, and none is derived from another.
	 */
	private BigDecimal debit;
	private BigDecimal credit;
	private BigDecimal originalDebit;
	private BigDecimal originalCredit;
	/**
	 * Stored as given. Nothing in this class multiplies or divides the original amounts by it to
	 * produce debit or credit.
	 */
	private BigDecimal exchange;

	public GeneralLedgerEntry() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountNumberDescription() {
		return accountNumberDescription;
	}

	public void setAccountNumberDescription(String accountNumberDescription) {
		this.accountNumberDescription = accountNumberDescription;
	}

	public String getFirstLevelAccountNumber() {
		return firstLevelAccountNumber;
	}

	public void setFirstLevelAccountNumber(String firstLevelAccountNumber) {
		this.firstLevelAccountNumber = firstLevelAccountNumber;
	}

	public String getFirstLevelAccountNumberDescription() {
		return firstLevelAccountNumberDescription;
	}

	public void setFirstLevelAccountNumberDescription(String firstLevelAccountNumberDescription) {
		this.firstLevelAccountNumberDescription = firstLevelAccountNumberDescription;
	}

	public BigDecimal getDebit() {
		return debit;
	}

	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	public BigDecimal getOriginalDebit() {
		return originalDebit;
	}

	public void setOriginalDebit(BigDecimal originalDebit) {
		this.originalDebit = originalDebit;
	}

	public BigDecimal getOriginalCredit() {
		return originalCredit;
	}

	public void setOriginalCredit(BigDecimal originalCredit) {
		this.originalCredit = originalCredit;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}
}
