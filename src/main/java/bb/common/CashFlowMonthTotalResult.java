/*
 * Pairs a month label with one BigDecimal amount named budget; both stay null until set, so
 * readers must handle a missing amount.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the cash flow month total query.
 */
public class CashFlowMonthTotalResult implements Serializable {

	private String monthYear;
	private BigDecimal budget;

	public CashFlowMonthTotalResult() {
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public BigDecimal getBudget() {
		return budget;
	}

	public void setBudget(BigDecimal budget) {
		this.budget = budget;
	}
}
