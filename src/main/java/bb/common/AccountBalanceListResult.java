/*
 * Carries one row of the account balance listing as a serializable bean: address and account
 * identity, debit and credit amounts, and a balance. Getters return what the setters stored, and
 * balance is not computed from debit and credit here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the account balance list query.
 */
public class AccountBalanceListResult implements Serializable {

	private String addressId;
	private String addressName;
	private String accountNumber;
	private String companyUnitId;
	/**
	 * The amounts have no default, so unset values read as null rather than zero.
	 */
	private BigDecimal credit;
	private BigDecimal debit;
	private String accountDescription;
	private BigDecimal balance;

	/**
	 * No equals or hashCode is defined, so two rows with equal fields are still different members
	 * of a set.
	 */
	public AccountBalanceListResult() {
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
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

	public String getAccountDescription() {
		return accountDescription;
	}

	public void setAccountDescription(String accountDescription) {
		this.accountDescription = accountDescription;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
}
