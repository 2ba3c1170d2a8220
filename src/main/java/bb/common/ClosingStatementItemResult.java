/*
 * Carries one account line of a closing statement. It holds the account number, type, description
 * and level with the account number one level up, the credit/debit and add/subtract markers, and
 * the balance, credit, debit, month-to-date and year-to-date amounts, plus an items value. All
 * fields are plain properties that start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the closing statement item query.
 */
public class ClosingStatementItemResult implements Serializable {

	private String accountType;
	private BigDecimal balance;
	/**
	 * A String marker kept beside the separate credit and debit amounts; nothing here derives one
	 * from the others.
	 */
	private String creditOrDebit;
	private String accountDescription;
	private String accountNumber;
	/**
	 * Stored only as a String; no method here applies it to balance or any other amount.
	 */
	private String addOrSubtract;
	private BigDecimal credit;
	private BigDecimal debit;
	/**
	 * Boxed Byte, so it can be null, and any value set here lies between -128 and 127.
	 */
	private Byte items;
	private String level;
	/**
	 * Holds the number of the account one level up, the only field in this class that ties lines
	 * at different levels together.
	 */
	private String upLevelAccountNumber;
	private BigDecimal monthToDate;
	private BigDecimal yearToDate;

	public ClosingStatementItemResult() {
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public String getCreditOrDebit() {
		return creditOrDebit;
	}

	public void setCreditOrDebit(String creditOrDebit) {
		this.creditOrDebit = creditOrDebit;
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

	public String getAddOrSubtract() {
		return addOrSubtract;
	}

	public void setAddOrSubtract(String addOrSubtract) {
		this.addOrSubtract = addOrSubtract;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	public BigDecimal getDebit() {
		return debit;
	}

	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	public Byte getItems() {
		return items;
	}

	public void setItems(Byte items) {
		this.items = items;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getUpLevelAccountNumber() {
		return upLevelAccountNumber;
	}

	public void setUpLevelAccountNumber(String upLevelAccountNumber) {
		this.upLevelAccountNumber = upLevelAccountNumber;
	}

	public BigDecimal getMonthToDate() {
		return monthToDate;
	}

	public void setMonthToDate(BigDecimal monthToDate) {
		this.monthToDate = monthToDate;
	}

	public BigDecimal getYearToDate() {
		return yearToDate;
	}

	public void setYearToDate(BigDecimal yearToDate) {
		this.yearToDate = yearToDate;
	}
}
