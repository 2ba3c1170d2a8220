/*
 * Identifies one payables line by document number and item number, both strings. They can be set
 * through the two-argument constructor or through the setters. Both fields feed equals and
 * hashCode, so mutating a key stored in a hash-based collection leaves it unreachable.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of accounts payable item; equals and hashCode cover every key field.
 */
public class AccountsPayableItemPK implements Serializable {

	private String apNumber;
	private String apItemNumber;

	public AccountsPayableItemPK() {
	}

	public AccountsPayableItemPK(String apNumber, String apItemNumber) {
		this.apNumber = apNumber;
		this.apItemNumber = apItemNumber;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getApItemNumber() {
		return apItemNumber;
	}

	public void setApItemNumber(String apItemNumber) {
		this.apItemNumber = apItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountsPayableItemPK)) {
			return false;
		}
		AccountsPayableItemPK that = (AccountsPayableItemPK) other;
		return new EqualsBuilder()
				.append(apNumber, that.apNumber)
				.append(apItemNumber, that.apItemNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Field order matters: keys ("A","B") and ("B","A") generally hash differently.
		return new HashCodeBuilder()
				.append(apNumber)
				.append(apItemNumber)
				.toHashCode();
	}
}
