/*
 * Holds a month-year label and the start and end dates of one month for a budget, as a
 * serializable bean extending VO; each getter returns exactly what its setter last stored.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a GL month budget.
 */
public class GlMonthBudgetVO extends VO implements Serializable {

	/**
	 * Starts as an empty string rather than null, so reading it before any set yields an empty
	 * string.
	 */
	private String monthYear = "";
	private Date startMonth;
	private Date endMonth;

	public GlMonthBudgetVO() {
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public Date getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(Date startMonth) {
		this.startMonth = startMonth;
	}

	public Date getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(Date endMonth) {
		this.endMonth = endMonth;
	}
}
