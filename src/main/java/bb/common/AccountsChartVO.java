/*
 * Describes one account in the chart: its number, type, debit or credit side, description, parent
 * account and category. Text fields start as empty strings, so readers get "" rather than null.
 * categoryId has no default and stays null until it is set.
 */
package bb.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for accounts chart.
 */
public class AccountsChartVO extends VO implements Serializable {

	private String accountNumber = "";
	private String accountType = "";
	private String debitOrCredit = "";
	private String description = "";
	/**
	 * Raw set with no declared element type. The getter and setter pass the same instance, so
	 * entries added through getMultiLanuageDescription land in this object.
	 */
	private Set multiLanuageDescription = new HashSet();
	/**
	 * Refers to the parent account by its number as a plain string; it starts as "".
	 */
	private String upLevelAccount = "";
	/**
	 * Boxed Long, so an unset category reads as null rather than 0.
	 */
	private Long categoryId;

	public AccountsChartVO() {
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

	public Set getMultiLanuageDescription() {
		return multiLanuageDescription;
	}

	public void setMultiLanuageDescription(Set multiLanuageDescription) {
		this.multiLanuageDescription = multiLanuageDescription;
	}

	public String getUpLevelAccount() {
		return upLevelAccount;
	}

	public void setUpLevelAccount(String upLevelAccount) {
		this.upLevelAccount = upLevelAccount;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}
}
