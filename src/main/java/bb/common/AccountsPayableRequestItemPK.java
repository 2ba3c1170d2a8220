/*
 * Identifies one payables request line by request number and line number. Unlike
 * AccountsPayableItemPK it has no two-argument constructor, so both parts are set through setters
 * after construction. Until then both are null, and two such empty keys are equal.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of accounts payable request item; equals and hashCode cover every key field.
 */
public class AccountsPayableRequestItemPK implements Serializable {

	private String aprNumber;
	private String aprItemNumber;

	public AccountsPayableRequestItemPK() {
	}

	public String getAprNumber() {
		return aprNumber;
	}

	public void setAprNumber(String aprNumber) {
		this.aprNumber = aprNumber;
	}

	public String getAprItemNumber() {
		return aprItemNumber;
	}

	public void setAprItemNumber(String aprItemNumber) {
		this.aprItemNumber = aprItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountsPayableRequestItemPK)) {
			return false;
		}
		AccountsPayableRequestItemPK that = (AccountsPayableRequestItemPK) other;
		// Strings compare exactly, so lines "1" and "01" are distinct keys.
		return new EqualsBuilder()
				.append(aprNumber, that.aprNumber)
				.append(aprItemNumber, that.aprItemNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(aprNumber)
				.append(aprItemNumber)
				.toHashCode();
	}
}
