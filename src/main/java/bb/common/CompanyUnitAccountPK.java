/*
 * Pairs a company unit id with an account number and serves as the pk of CompanyUnitAccountVO; the
 * no-argument constructor leaves both fields null, while the two-argument one sets both at once.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of company unit account; equals and hashCode cover every key field.
 */
public class CompanyUnitAccountPK implements Serializable {

	private String companyUnitId;
	private String accountNumber;

	public CompanyUnitAccountPK() {
	}

	public CompanyUnitAccountPK(String companyUnitId, String accountNumber) {
		this.companyUnitId = companyUnitId;
		this.accountNumber = accountNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// instanceof also returns false for a null argument, so no separate null check is needed;
		// an instance of a subclass can still compare equal.
		if (!(other instanceof CompanyUnitAccountPK)) {
			return false;
		}
		CompanyUnitAccountPK that = (CompanyUnitAccountPK) other;
		// EqualsBuilder treats two nulls as equal, so two keys with both fields null are equal.
		return new EqualsBuilder()
				.append(companyUnitId, that.companyUnitId)
				.append(accountNumber, that.accountNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(companyUnitId)
				.append(accountNumber)
				.toHashCode();
	}
}
