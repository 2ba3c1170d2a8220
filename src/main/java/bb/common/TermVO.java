/*
 * Holds one stored payment term as a bean extending VO. The term fields match TermAgent's by name
 * and type, and ii adds an identifier.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for a payment term: its text value and the number of days it allows.
 */
public class TermVO extends VO implements Serializable {

	/**
	 * Boxed, so it stays null until set, unlike the int fields below, which start at 0.
	 */
	private Integer ii;
	private String termValue = "";
	private String termAlias = "";
	private int days;
	private int term;
	/**
	 * Starts at BigDecimal.ZERO, so reading it on a fresh term gives zero, not null.
	 */
	private BigDecimal discount = BigDecimal.ZERO;

	public TermVO() {
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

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

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}
}
