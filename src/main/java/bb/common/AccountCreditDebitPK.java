/*
 * Identifies one line of a transaction by transaction number and item number, with value equality
 * so it can key hash maps and sets. AccountCreditVO and AccountDebitVO use it as their pk.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of account credit debit; equals and hashCode cover every key field.
 */
public class AccountCreditDebitPK implements Serializable {

	private String transactionNumber;
	private Integer itemNumber;

	public AccountCreditDebitPK() {
	}

	/**
	 * Takes itemNumber first, the reverse of the field order, so callers pass the item number and
	 * then the transaction number.
	 */
	public AccountCreditDebitPK(Integer itemNumber, String transactionNumber) {
		this.itemNumber = itemNumber;
		this.transactionNumber = transactionNumber;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public Integer getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Integer itemNumber) {
		this.itemNumber = itemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountCreditDebitPK)) {
			return false;
		}
		AccountCreditDebitPK that = (AccountCreditDebitPK) other;
		// Integer values are compared with equals, not by reference, and a null pair also matches.
		return new EqualsBuilder()
				.append(transactionNumber, that.transactionNumber)
				.append(itemNumber, that.itemNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals. Mutating a key stored in a hash set hides it under its
		// old hash.
		return new HashCodeBuilder()
				.append(transactionNumber)
				.append(itemNumber)
				.toHashCode();
	}
}
