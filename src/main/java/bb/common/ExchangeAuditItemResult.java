/*
 * Bean for one account line of an exchange audit: account number, description, type and
 * upLevelAccountNumber, a currency, and two pairs of debit and credit amounts, one pair prefixed
 * org. ExchangeAuditResult holds a list of these as its items. The bean computes nothing, and
 * nothing here keeps creditOrDebit consistent with which amount is set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of an exchange audit item query, carried to the client as a plain bean.
 */
public class ExchangeAuditItemResult implements Serializable {

	private String accountDescription;
	private String accountNumber;
	private String accountType;
	/**
	 * All four BigDecimal amounts start null; a caller summing them must treat null as zero or
	 * skip it.
	 */
	private BigDecimal credit;
	/**
	 * A free-form string stored as given. No code here limits its values or derives it from debit
	 * and credit.
	 */
	private String creditOrDebit;
	private String currency;
	private BigDecimal debit;
	private BigDecimal orgCredit;
	private BigDecimal orgDebit;
	/**
	 * Stored as given; this bean does not check that it names another line's accountNumber.
	 */
	private String upLevelAccountNumber;

	public ExchangeAuditItemResult() {
	}

	public String getAccountDescription() {
		return accountDescription;
	}

	public void setAccountDescription(String accountDescription) {
		this.accountDescription = accountDescription;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	public String getCreditOrDebit() {
		return creditOrDebit;
	}

	public void setCreditOrDebit(String creditOrDebit) {
		this.creditOrDebit = creditOrDebit;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getDebit() {
		return debit;
	}

	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	public BigDecimal getOrgCredit() {
		return orgCredit;
	}

	public void setOrgCredit(BigDecimal orgCredit) {
		this.orgCredit = orgCredit;
	}

	public BigDecimal getOrgDebit() {
		return orgDebit;
	}

	public void setOrgDebit(BigDecimal orgDebit) {
		this.orgDebit = orgDebit;
	}

	public String getUpLevelAccountNumber() {
		return upLevelAccountNumber;
	}

	public void setUpLevelAccountNumber(String upLevelAccountNumber) {
		this.upLevelAccountNumber = upLevelAccountNumber;
	}
}
