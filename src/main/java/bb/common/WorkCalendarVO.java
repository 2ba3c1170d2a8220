/*
 * Holds one calendar day as a serializable value object built on VO, with the date kept as a Long
 * and the working-day value as a plain int.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a day of the work calendar.
 */
public class WorkCalendarVO extends VO implements Serializable {

	private Long calendarDate;
	/**
	 * Reads as 0 when never set.
	 */
	private int workingDay;
	/**
	 * Starts empty rather than null.
	 */
	private String description = "";

	public WorkCalendarVO() {
	}

	public Long getCalendarDate() {
		return calendarDate;
	}

	public void setCalendarDate(Long calendarDate) {
		this.calendarDate = calendarDate;
	}

	public int getWorkingDay() {
		return workingDay;
	}

	public void setWorkingDay(int workingDay) {
		this.workingDay = workingDay;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
