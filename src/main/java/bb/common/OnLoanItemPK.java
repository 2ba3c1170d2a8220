/*
 * Identifies a loan line by its loan number and line number, comparing keys by value so
 * independently built keys with equal strings match.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an on loan item; a Hibernate composite id and a map key, so equals and hashCode
 * cover every key field.
 */
public class OnLoanItemPK implements Serializable {

	private String loanItemNumber;
	private String loanNumber;

	public OnLoanItemPK() {
	}

	/**
	 * Takes the item number first and the loan number second; passing them the other way round
	 * yields a different key.
	 */
	public OnLoanItemPK(String loanItemNumber, String loanNumber) {
		this.loanItemNumber = loanItemNumber;
		this.loanNumber = loanNumber;
	}

	public String getLoanItemNumber() {
		return loanItemNumber;
	}

	public void setLoanItemNumber(String loanItemNumber) {
		this.loanItemNumber = loanItemNumber;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	/**
	 * Null or another type gives false; a null field matches only a null field.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnLoanItemPK))
			return false;
		OnLoanItemPK castOther = (OnLoanItemPK) other;
		return new EqualsBuilder()
				.append(this.getLoanItemNumber(), castOther.getLoanItemNumber())
				.append(this.getLoanNumber(), castOther.getLoanNumber())
				.isEquals();
	}

	/**
	 * Uses the same two fields as equals, so equal keys hash alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getLoanItemNumber())
				.append(getLoanNumber())
				.toHashCode();
	}
}
