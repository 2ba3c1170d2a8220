/*
 * Carries the starting balances, ending balances and period totals of a GL by date query, each
 * split into a credit side and a debit side. It computes nothing: every value is exactly what a
 * caller set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of a GL by date total query, carried to the client as a plain bean.
 */
public class GLByDateTotalResult implements Serializable {

	/**
	 * The four balance fields have no initializer, so each reads as null until it is set. Adding
	 * to one of them before it is set throws a NullPointerException.
	 */
	private BigDecimal endingBalanceCredit;
	private BigDecimal endingBalanceDebit;
	private BigDecimal startingBalanceCredit;
	private BigDecimal startingBalanceDebit;
	/**
	 * The totals start at BigDecimal.ZERO rather than null, so a caller can add amounts to them
	 * directly. An unset total also reads as zero, not null.
	 */
	private BigDecimal totalCredit = BigDecimal.ZERO;
	private BigDecimal totalDebit = BigDecimal.ZERO;

	public GLByDateTotalResult() {
	}

	public BigDecimal getEndingBalanceCredit() {
		return endingBalanceCredit;
	}

	public void setEndingBalanceCredit(BigDecimal endingBalanceCredit) {
		this.endingBalanceCredit = endingBalanceCredit;
	}

	public BigDecimal getEndingBalanceDebit() {
		return endingBalanceDebit;
	}

	public void setEndingBalanceDebit(BigDecimal endingBalanceDebit) {
		this.endingBalanceDebit = endingBalanceDebit;
	}

	public BigDecimal getStartingBalanceCredit() {
		return startingBalanceCredit;
	}

	public void setStartingBalanceCredit(BigDecimal startingBalanceCredit) {
		this.startingBalanceCredit = startingBalanceCredit;
	}

	public BigDecimal getStartingBalanceDebit() {
		return startingBalanceDebit;
	}

	public void setStartingBalanceDebit(BigDecimal startingBalanceDebit) {
		this.startingBalanceDebit = startingBalanceDebit;
	}

	public BigDecimal getTotalCredit() {
		return totalCredit;
	}

	public void setTotalCredit(BigDecimal totalCredit) {
		this.totalCredit = totalCredit;
	}

	public BigDecimal getTotalDebit() {
		return totalDebit;
	}

	public void setTotalDebit(BigDecimal totalDebit) {
		this.totalDebit = totalDebit;
	}
}
