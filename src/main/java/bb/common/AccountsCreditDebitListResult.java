/*
 * Carries one transaction line of a credit and debit listing: transaction number, date, type,
 * account, amount and description. No field has a default, so every getter returns null until its
 * setter runs. The class defines no equals or hashCode, so instances compare by reference.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the accounts credit debit list query.
 */
public class AccountsCreditDebitListResult implements Serializable {

	private String transactionNo;
	private Date transactionDate;
	private String transactionType;
	private String accountNumber;
	/**
	 * Credit and debit amounts share this one field; the class keeps no separate indicator for the
	 * side.
	 */
	private BigDecimal creditDebit;
	private String description;

	public AccountsCreditDebitListResult() {
	}

	public String getTransactionNo() {
		return transactionNo;
	}

	public void setTransactionNo(String transactionNo) {
		this.transactionNo = transactionNo;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public BigDecimal getCreditDebit() {
		return creditDebit;
	}

	public void setCreditDebit(BigDecimal creditDebit) {
		this.creditDebit = creditDebit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
