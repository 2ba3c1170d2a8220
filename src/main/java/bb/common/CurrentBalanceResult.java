/*
 * Carries one account's balance for a period: the account itself, debit and credit totals for the
 * month, the item count, and starting and ending balances split into debit and credit columns;
 * nothing here derives the ending balances from the others.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the current balance query.
 */
public class CurrentBalanceResult implements Serializable {

	/**
	 * Null until set; the row holds a reference to the account object, not a copy of it.
	 */
	private AccountsChartVO accountVo;
	/**
	 * The BigDecimal fields start null, unlike the running totals in ClosingStatementTotalResult,
	 * so a row not fully filled yields null rather than zero.
	 */
	private BigDecimal creditMonthTotal;
	private BigDecimal debitMonthTotal;
	/**
	 * A primitive int, so it reads 0 until set and can never be null.
	 */
	private int totalItems;
	private BigDecimal debitStartingBalance;
	private BigDecimal creditStartingBalance;
	private BigDecimal debitEndingBalance;
	private BigDecimal creditEndingBalance;

	public CurrentBalanceResult() {
	}

	public AccountsChartVO getAccountVo() {
		return accountVo;
	}

	public void setAccountVo(AccountsChartVO accountVo) {
		this.accountVo = accountVo;
	}

	public BigDecimal getCreditMonthTotal() {
		return creditMonthTotal;
	}

	public void setCreditMonthTotal(BigDecimal creditMonthTotal) {
		this.creditMonthTotal = creditMonthTotal;
	}

	public BigDecimal getDebitMonthTotal() {
		return debitMonthTotal;
	}

	public void setDebitMonthTotal(BigDecimal debitMonthTotal) {
		this.debitMonthTotal = debitMonthTotal;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}

	public BigDecimal getDebitStartingBalance() {
		return debitStartingBalance;
	}

	public void setDebitStartingBalance(BigDecimal debitStartingBalance) {
		this.debitStartingBalance = debitStartingBalance;
	}

	public BigDecimal getCreditStartingBalance() {
		return creditStartingBalance;
	}

	public void setCreditStartingBalance(BigDecimal creditStartingBalance) {
		this.creditStartingBalance = creditStartingBalance;
	}

	public BigDecimal getDebitEndingBalance() {
		return debitEndingBalance;
	}

	public void setDebitEndingBalance(BigDecimal debitEndingBalance) {
		this.debitEndingBalance = debitEndingBalance;
	}

	public BigDecimal getCreditEndingBalance() {
		return creditEndingBalance;
	}

	public void setCreditEndingBalance(BigDecimal creditEndingBalance) {
		this.creditEndingBalance = creditEndingBalance;
	}
}
