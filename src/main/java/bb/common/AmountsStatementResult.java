/*
 * Holds one row of an amounts statement: an account's number, type, debit or credit marker,
 * description and total amount. Every field starts null and is stored exactly as set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the amounts statement query.
 */
public class AmountsStatementResult implements Serializable {

	private String accountNumber;
	private String accountType;
	private String debitOrCredit;
	private String description;
	/**
	 * Unlike the amounts in some other result types here, totalAmount has no zero default, so a
	 * caller summing rows must handle null.
	 */
	private BigDecimal totalAmount;

	public AmountsStatementResult() {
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

	public String getDebitOrCredit() {
		return debitOrCredit;
	}

	public void setDebitOrCredit(String debitOrCredit) {
		this.debitOrCredit = debitOrCredit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}
}
