/*
 * Identifies an account's record for one month by account number, company unit and month, with
 * value equality so the key works in hash maps and sets.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of account month; equals and hashCode cover every key field.
 */
public class AccountMonthPK implements Serializable {

	private String accountNumber;
	private String companyUnitId;
	/**
	 * month is a String, and keys match only when the text is identical, so two spellings of the
	 * same month give different keys.
	 */
	private String month;

	public AccountMonthPK() {
	}

	public AccountMonthPK(String accountNumber, String companyUnitId, String month) {
		this.accountNumber = accountNumber;
		this.companyUnitId = companyUnitId;
		this.month = month;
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

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountMonthPK)) {
			return false;
		}
		AccountMonthPK that = (AccountMonthPK) other;
		// All three fields must match, with null matching null.
		return new EqualsBuilder()
				.append(accountNumber, that.accountNumber)
				.append(companyUnitId, that.companyUnitId)
				.append(month, that.month)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// The append order fixes the hash value and follows equals. The key must not change while
		// it is stored in a hashed collection.
		return new HashCodeBuilder()
				.append(accountNumber)
				.append(companyUnitId)
				.append(month)
				.toHashCode();
	}
}
