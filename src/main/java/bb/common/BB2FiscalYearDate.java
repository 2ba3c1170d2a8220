/*
 * Plain holder of two Date bounds and a month count. The count is set on its own, and nothing
 * checks that it matches the span between the dates.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The span of a fiscal year: its first and last day and the number of months it covers.
 */
public class BB2FiscalYearDate implements Serializable {

	private Date startDate;
	private Date endDate;
	/**
	 * A primitive int, so it reads 0 rather than null until it is set.
	 */
	private int monthCount;

	public BB2FiscalYearDate() {
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getMonthCount() {
		return monthCount;
	}

	public void setMonthCount(int monthCount) {
		this.monthCount = monthCount;
	}
}
