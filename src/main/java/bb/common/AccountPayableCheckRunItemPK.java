/*
 * Identifies one check run item by its check run number and apNumber, with value equality so it
 * can key hash maps and sets.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of check run item; equals and hashCode cover every key field.
 */
public class AccountPayableCheckRunItemPK implements Serializable {

	private String checkRunNumber;
	private String apNumber;

	public AccountPayableCheckRunItemPK() {
	}

	/**
	 * Arguments follow the field order: check run number first, then apNumber.
	 */
	public AccountPayableCheckRunItemPK(String checkRunNumber, String apNumber) {
		this.checkRunNumber = checkRunNumber;
		this.apNumber = apNumber;
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountPayableCheckRunItemPK)) {
			return false;
		}
		AccountPayableCheckRunItemPK that = (AccountPayableCheckRunItemPK) other;
		// Both strings must be equal, with null matching null; an object that is not an
		// AccountPayableCheckRunItemPK is never equal.
		return new EqualsBuilder()
				.append(checkRunNumber, that.checkRunNumber)
				.append(apNumber, that.apNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Built from the same fields as equals, so equal keys share a hash. Changing a field after
		// the key is put into a hashed collection hides it.
		return new HashCodeBuilder()
				.append(checkRunNumber)
				.append(apNumber)
				.toHashCode();
	}
}
