/*
 * Carries one month as a serializable bean extending VO: its month-year label, start and end
 * dates, fy and status, each kept exactly as its setter last stored it.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a GL month.
 */
public class GlMonthVO extends VO implements Serializable {

	private Date endMonth;
	private String fy;
	/**
	 * Unlike the budget bean, no field here is initialised, so every getter returns null until its
	 * setter runs; check before formatting the dates or comparing status.
	 */
	private String monthYear;
	private Date startMonth;
	private String status;

	public GlMonthVO() {
	}

	public Date getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(Date endMonth) {
		this.endMonth = endMonth;
	}

	public String getFy() {
		return fy;
	}

	public void setFy(String fy) {
		this.fy = fy;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
