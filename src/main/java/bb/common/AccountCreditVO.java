/*
 * Holds one credit line of a transaction as a serializable bean built on VO: the account and
 * company unit it posts to, the currency and rate, the credit in two forms, and address and type
 * data. Identity rests on pk alone, so two objects with the same transaction and item number are
 * equal whatever their amounts. Text fields start as "" and amounts start at zero.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for account credit; equals and hashCode use the pk alone.
 */
public class AccountCreditVO extends VO implements Serializable {

	/**
	 * Null until set. EqualsBuilder matches null to null, so any two objects without a pk are
	 * equal and collapse to one entry in a set.
	 */
	private AccountCreditDebitPK pk;
	private String accountNumber = "";
	private String companyUnitId = "";
	private String currency = "";
	/**
	 * exchange, credit and originalCredit are stored independently, and none is computed from
	 * another here.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	private BigDecimal credit = BigDecimal.ZERO;
	private BigDecimal originalCredit = BigDecimal.ZERO;
	private String description = "";
	private String addressId = "";
	/**
	 * Apart from pk, the only field with no default, so it reads as null until set.
	 */
	private Date transactionDate;
	private String transactionType = "";

	public AccountCreditVO() {
	}

	public AccountCreditDebitPK getPk() {
		return pk;
	}

	public void setPk(AccountCreditDebitPK pk) {
		this.pk = pk;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getCredit() {
		return credit;
	}

	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}

	public BigDecimal getOriginalCredit() {
		return originalCredit;
	}

	public void setOriginalCredit(BigDecimal originalCredit) {
		this.originalCredit = originalCredit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountCreditVO)) {
			return false;
		}
		AccountCreditVO that = (AccountCreditVO) other;
		// Only pk is compared; amounts, account and description play no part.
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Built from pk alone to match equals. Changing pk while the object is in a HashSet or is
		// a HashMap key leaves it filed under the old hash.
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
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
}
