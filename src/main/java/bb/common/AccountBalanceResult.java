/*
 * Holds one account's identity, its parent link and four amounts as a serializable bean. The
 * amounts start at BigDecimal.ZERO, so a fresh row can be added into totals at once. Nothing here
 * computes endBalance from the others; that is left to whoever fills the row.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One account of the account balance query: its balance at the start of the period, its debits and
 * credits in the period and its balance at the end (debit positive), in the company currency.
 */
public class AccountBalanceResult implements Serializable {

	private String accountNumber;

	private String description;

	private String accountType;

	/**
	 * Kept as a string, and this class never uses it to sign any amount.
	 */
	private String debitOrCredit;

	/**
	 * level is a String, so any ordering by it is textual unless the caller parses it.
	 */
	private String level;

	private String upLevelAccount;

	/**
	 * Because of the zero defaults, the getters return non-null until a setter stores null, and
	 * the setters do not guard against null.
	 */
	private BigDecimal beginBalance = BigDecimal.ZERO;

	private BigDecimal debit = BigDecimal.ZERO;

	private BigDecimal credit = BigDecimal.ZERO;

	/**
	 * Not derived in this class, so it stays zero until set, even after debit or credit change.
	 */
	private BigDecimal endBalance = BigDecimal.ZERO;

	public AccountBalanceResult() {
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getDebitOrCredit() {
		return debitOrCredit;
	}

	public void setDebitOrCredit(String debitOrCredit) {
		this.debitOrCredit = debitOrCredit;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getUpLevelAccount() {
		return upLevelAccount;
	}

	public void setUpLevelAccount(String upLevelAccount) {
		this.upLevelAccount = upLevelAccount;
	}

	public BigDecimal getBeginBalance() {
		return beginBalance;
	}

	public void setBeginBalance(BigDecimal beginBalance) {
		this.beginBalance = beginBalance;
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

	public BigDecimal getEndBalance() {
		return endBalance;
	}

	public void setEndBalance(BigDecimal endBalance) {
		this.endBalance = endBalance;
	}
}
