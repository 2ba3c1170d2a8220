/*
 * Identifies one row by account number and language together. Equals and hashCode are built from
 * the same two getters, so equal keys always hash alike, as hash-based collections require.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an account description in one language: account number and language code;
 * a Hibernate composite id, so equals and hashCode cover both fields.
 */
public class MultiLanguageAccountsChartPK implements Serializable {

	private String accountNumber;
	private String language;

	public MultiLanguageAccountsChartPK() {
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Uses instanceof, so null returns false and a subclass instance can compare equal.
	 * EqualsBuilder treats two null fields as equal, so two empty keys match.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof MultiLanguageAccountsChartPK))
			return false;
		MultiLanguageAccountsChartPK castOther = (MultiLanguageAccountsChartPK) other;
		return new EqualsBuilder()
				.append(this.getAccountNumber(), castOther.getAccountNumber())
				.append(this.getLanguage(), castOther.getLanguage())
				.isEquals();
	}

	/**
	 * The public setters change both hashed fields. Changing a key already stored in a HashSet or
	 * HashMap leaves it filed under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getAccountNumber())
				.append(getLanguage())
				.toHashCode();
	}
}
