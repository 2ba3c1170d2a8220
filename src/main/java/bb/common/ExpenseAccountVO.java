/*
 * Bean for an expense account made of a ledger account type, an account number and a description.
 * Each starts as an empty string rather than null, so reads never yield null unless a setter
 * passes one.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an expense account.
 */
public class ExpenseAccountVO extends VO implements Serializable {

	private String ledgerAccountType = "";
	private String accountNumber = "";
	private String description = "";

	public ExpenseAccountVO() {
	}

	public String getLedgerAccountType() {
		return ledgerAccountType;
	}

	/**
	 * Stores the argument unchecked, null included.
	 */
	public void setLedgerAccountType(String ledgerAccountType) {
		this.ledgerAccountType = ledgerAccountType;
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
}
