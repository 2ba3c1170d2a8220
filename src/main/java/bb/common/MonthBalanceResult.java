/*
 * Carries one account's balances: the AccountsChartVO it belongs to, a credit and debit pair, and
 * an org credit and org debit pair. Every field starts null and is set on its own. Nothing here
 * adds, nets or compares the balances, so any total is left to the caller.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of a month balance query, carried to the client as a plain bean.
 */
public class MonthBalanceResult implements Serializable {

	/**
	 * Stored as the reference passed in, so later changes to that AccountsChartVO show through
	 * this result.
	 */
	private AccountsChartVO accountsChartVO;
	private BigDecimal creditBalance;
	private BigDecimal debitBalance;
	private BigDecimal orgCreditBalance;
	private BigDecimal orgDebitBalance;

	public MonthBalanceResult() {
	}

	public AccountsChartVO getAccountsChartVO() {
		return accountsChartVO;
	}

	public void setAccountsChartVO(AccountsChartVO accountsChartVO) {
		this.accountsChartVO = accountsChartVO;
	}

	public BigDecimal getCreditBalance() {
		return creditBalance;
	}

	public void setCreditBalance(BigDecimal creditBalance) {
		this.creditBalance = creditBalance;
	}

	public BigDecimal getDebitBalance() {
		return debitBalance;
	}

	public void setDebitBalance(BigDecimal debitBalance) {
		this.debitBalance = debitBalance;
	}

	public BigDecimal getOrgCreditBalance() {
		return orgCreditBalance;
	}

	public void setOrgCreditBalance(BigDecimal orgCreditBalance) {
		this.orgCreditBalance = orgCreditBalance;
	}

	public BigDecimal getOrgDebitBalance() {
		return orgDebitBalance;
	}

	public void setOrgDebitBalance(BigDecimal orgDebitBalance) {
		this.orgDebitBalance = orgDebitBalance;
	}
}
