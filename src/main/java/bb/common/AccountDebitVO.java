/*
 * Mirrors the credit object for the debit side: a serializable VO bean holding the account,
 * company unit, currency, rate, the debit in two forms, and address and type data. Equality and
 * hashing use pk alone, so amounts never affect identity. Strings start as "" and amounts start at
 * BigDecimal.ZERO, leaving only pk and the date null on a fresh object.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for account debit; equals and hashCode use the pk alone.
 */
public class AccountDebitVO extends VO implements Serializable {

	/**
	 * Null until set. Two objects with a null pk compare equal under EqualsBuilder and merge into
	 * one set entry.
	 */
	private AccountCreditDebitPK pk;
	private String accountNumber = "";
	private String companyUnitId = "";
	private String currency = "";
	private BigDecimal exchange = BigDecimal.ZERO;
	/**
	 * debit and originalDebit are separate values, and nothing here converts one into the other
	 * through exchange.
	 */
	private BigDecimal debit = BigDecimal.ZERO;
	private BigDecimal originalDebit = BigDecimal.ZERO;
	private String description = "";
	private String addressId = "";
	/**
	 * Stored and returned as the same mutable Date, with no default.
	 */
	private Date transactionDate;
	private String transactionType = "";

	public AccountDebitVO() {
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

	public BigDecimal getDebit() {
		return debit;
	}

	public void setDebit(BigDecimal debit) {
		this.debit = debit;
	}

	public BigDecimal getOriginalDebit() {
		return originalDebit;
	}

	public void setOriginalDebit(BigDecimal originalDebit) {
		this.originalDebit = originalDebit;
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
		if (!(other instanceof AccountDebitVO)) {
			return false;
		}
		AccountDebitVO that = (AccountDebitVO) other;
		// Compares pk only, so two lines with the same key but different amounts are treated as
		// one.
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Uses pk alone, consistent with equals. pk must not change while the object is held in a
		// hashed collection, or lookups will miss it.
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
