/*
 * Holds the month-to-date, previous-month, year-to-date and change-percent figures of one closing
 * statement total row, filled through its setters and read through its getters; the class computes
 * none of these values itself.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the closing statement total query.
 */
public class ClosingStatementTotalResult implements Serializable {

	private BigDecimal monthToDate = BigDecimal.ZERO;
	/**
	 * Starts null, as does changePercent, unlike the two running totals that start at zero, so a
	 * reader must check for null before doing arithmetic with it.
	 */
	private BigDecimal previousMonthTotal;
	private BigDecimal yearToDate = BigDecimal.ZERO;
	private BigDecimal changePercent;

	public ClosingStatementTotalResult() {
	}

	public BigDecimal getMonthToDate() {
		return monthToDate;
	}

	public void setMonthToDate(BigDecimal monthToDate) {
		this.monthToDate = monthToDate;
	}

	public BigDecimal getPreviousMonthTotal() {
		return previousMonthTotal;
	}

	public void setPreviousMonthTotal(BigDecimal previousMonthTotal) {
		this.previousMonthTotal = previousMonthTotal;
	}

	public BigDecimal getYearToDate() {
		return yearToDate;
	}

	public void setYearToDate(BigDecimal yearToDate) {
		this.yearToDate = yearToDate;
	}

	public BigDecimal getChangePercent() {
		return changePercent;
	}

	public void setChangePercent(BigDecimal changePercent) {
		this.changePercent = changePercent;
	}
}
