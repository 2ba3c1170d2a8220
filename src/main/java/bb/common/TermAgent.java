/*
 * Holds the values for a new payment term as a plain bean. Its five properties have the same names
 * and types as those of TermVO, so they can be copied across property by property.
 */
package bb.common;

import java.io.Serializable;

/**
 * Arguments for adding a payment term.
 */
public class TermAgent implements Serializable {

	public TermAgent() {
	}

	// The values of the new term, copied by name onto the stored term.
	private String termValue = "";
	private String termAlias = "";
	/**
	 * days and term are primitive ints, so an unset value reads as 0 rather than null.
	 */
	private int days;
	private int term;
	private java.math.BigDecimal discount = java.math.BigDecimal.ZERO;

	public String getTermValue() {
		return termValue;
	}

	public void setTermValue(String termValue) {
		this.termValue = termValue;
	}

	public String getTermAlias() {
		return termAlias;
	}

	public void setTermAlias(String termAlias) {
		this.termAlias = termAlias;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getTerm() {
		return term;
	}

	public void setTerm(int term) {
		this.term = term;
	}

	public java.math.BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(java.math.BigDecimal discount) {
		this.discount = discount;
	}
}
