/*
 * Identifies one item of a prepayment by the prepayment number together with the item number.
 * Equality and hashing cover both fields, so the key can be used in maps and sets.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of AP prepay item; equals and hashCode cover every key field.
 */
public class ApPrepayItemPK implements Serializable {

	private String apPrepayNumber;
	private String apPrepayItemNumber;

	public ApPrepayItemPK() {
	}

	public String getApPrepayNumber() {
		return apPrepayNumber;
	}

	public void setApPrepayNumber(String apPrepayNumber) {
		this.apPrepayNumber = apPrepayNumber;
	}

	public String getApPrepayItemNumber() {
		return apPrepayItemNumber;
	}

	public void setApPrepayItemNumber(String apPrepayItemNumber) {
		this.apPrepayItemNumber = apPrepayItemNumber;
	}

	/**
	 * For example, a key holding "P1" and "1" equals another key holding "P1" and "1", but not one
	 * holding "P1" and "2"; nulls in the same field compare equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ApPrepayItemPK)) {
			return false;
		}
		ApPrepayItemPK that = (ApPrepayItemPK) other;
		return new EqualsBuilder()
				.append(apPrepayNumber, that.apPrepayNumber)
				.append(apPrepayItemNumber, that.apPrepayItemNumber)
				.isEquals();
	}

	/**
	 * Hashes both fields in the same order as equals, so equal keys always share a hash code.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(apPrepayNumber)
				.append(apPrepayItemNumber)
				.toHashCode();
	}
}
