/*
 * Carries a balance posting request in a single serializable object that stores its fields and
 * validates none of them.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Parameters passed to the server for account balance: the opening balances of the accounts to
 * post, their date and the summary of the transaction.
 */
public class AccountBalanceAgent implements Serializable {

	private Date transactionDate;

	private String description;

	/**
	 * The list is kept and returned by reference, so later changes the caller makes to it show in
	 * this agent. It is null until set.
	 */
	private List<MonthBalanceResult> balances;

	public AccountBalanceAgent() {
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<MonthBalanceResult> getBalances() {
		return balances;
	}

	public void setBalances(List<MonthBalanceResult> balances) {
		this.balances = balances;
	}
}
