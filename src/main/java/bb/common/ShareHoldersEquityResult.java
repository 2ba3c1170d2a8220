/*
 * Carries one account's amount with its debit-or-credit marker, account number and account
 * description as a serializable row.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result row for a share holders equity query.
 */
public class ShareHoldersEquityResult implements Serializable {

	/**
	 * The amount's sign and the debitOrCredit marker are separate fields, and nothing here makes
	 * one agree with the other.
	 */
	private BigDecimal amount;
	/**
	 * Free text and unchecked: any String, including null, is stored.
	 */
	private String debitOrCredit;
	private String accountNumber;
	private String accountDescription;

	public ShareHoldersEquityResult() {
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getDebitOrCredit() {
		return debitOrCredit;
	}

	public void setDebitOrCredit(String debitOrCredit) {
		this.debitOrCredit = debitOrCredit;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountDescription() {
		return accountDescription;
	}

	public void setAccountDescription(String accountDescription) {
		this.accountDescription = accountDescription;
	}
}
