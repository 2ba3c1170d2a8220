/*
 * Holds one account line of a side-by-side balance sheet: account identifiers, a parent account
 * number, account type and credit-or-debit strings, a balance and a percentage. Objects are filled
 * through setters and read through getters, with no checks or derived values anywhere in the
 * class.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the balance sheet side by side item query.
 */
public class BalanceSheetSideBySideItemResult implements Serializable {

	private String accountNumber;
	private String accountDescription;
	private String level;
	/**
	 * A byte, so it can hold only -128 to 127, and passing a wider int to the setter needs an
	 * explicit cast.
	 */
	private byte items;
	/**
	 * Stored as a plain string; nothing here checks that it matches the account number of another
	 * row.
	 */
	private String upLevelAccountNumber;
	private String accountType;
	private String creditOrDebit;
	private BigDecimal balance;
	/**
	 * A boxed Double, so it stays null until set, unlike items, which defaults to 0.
	 */
	private Double percentage;

	public BalanceSheetSideBySideItemResult() {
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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public byte getItems() {
		return items;
	}

	public void setItems(byte items) {
		this.items = items;
	}

	public String getUpLevelAccountNumber() {
		return upLevelAccountNumber;
	}

	public void setUpLevelAccountNumber(String upLevelAccountNumber) {
		this.upLevelAccountNumber = upLevelAccountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getCreditOrDebit() {
		return creditOrDebit;
	}

	public void setCreditOrDebit(String creditOrDebit) {
		this.creditOrDebit = creditOrDebit;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public Double getPercentage() {
		return percentage;
	}

	public void setPercentage(Double percentage) {
		this.percentage = percentage;
	}
}
