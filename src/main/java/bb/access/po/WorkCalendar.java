/*
 * Marks a calendar day, keyed by a Long, with an int workingDay and a description. Equality,
 * hashing and toString rest on the key alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent day of the work calendar, keyed by its time in milliseconds at the start of the day.
 */
public class WorkCalendar extends PO implements Serializable {

	/**
	 * Equality is an exact match on this Long. A value taken at noon does not match the entry
	 * stored for the same day at its start, so normalize the value before looking it up.
	 */
	private Long calendarDate;
	/**
	 * Primitive int that defaults to 0; its range of values is not constrained here.
	 */
	private int workingDay;
	private String description = "";

	public WorkCalendar() {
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

	public String toString() {
		return new ToStringBuilder(this).append("calendarDate", getCalendarDate()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkCalendar))
			return false;
		WorkCalendar castOther = (WorkCalendar) other;
		return new EqualsBuilder().append(this.getCalendarDate(), castOther.getCalendarDate()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getCalendarDate()).toHashCode();
	}
}
