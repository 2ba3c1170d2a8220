/*
 * Holds five cron-like field specs, set through its setters, and answers for one moment whether
 * all of them match. onTime checks the fields in order and stops at the first that fails.
 */
package bb.scheduler;

import java.util.Calendar;
import java.util.Date;

/**
 * When a task runs, field by field as the calendar counts them: month (0 for January), date of
 * the month, day of the week (1 for Sunday), hour (0-23) and minute. Each field holds "*" or
 * nothing for any value, a number, a range "a-b", a step "*&#47;n", or a comma list of these; the
 * task is due in a minute every field matches.
 */
public class TaskTime {

	private String month;

	private String date;

	private String day;

	private String hour;

	private String min;

	public TaskTime() {
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public boolean onTime(Date now) {
		// Uses the running machine's default time zone and locale.
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		return matches(month, cal.get(Calendar.MONTH)) && matches(date, cal.get(Calendar.DATE))
				&& matches(day, cal.get(Calendar.DAY_OF_WEEK)) && matches(hour, cal.get(Calendar.HOUR_OF_DAY))
				&& matches(min, cal.get(Calendar.MINUTE));
	}

	private static boolean matches(String spec, int value) {
		// null, blank or "*" matches every value, so an unset field never blocks a run.
		if (spec == null || spec.trim().length() == 0 || spec.trim().equals("*")) {
			return true;
		}
		for (String part : spec.split(",")) {
			part = part.trim();
			try {
				if (part.startsWith("*/")) {
					int step = Integer.parseInt(part.substring(2).trim());
					if (step > 0 && value % step == 0) {
						return true;
					}
				} else if (part.indexOf('-') > 0) {
					int from = Integer.parseInt(part.substring(0, part.indexOf('-')).trim());
					int to = Integer.parseInt(part.substring(part.indexOf('-') + 1).trim());
					if (value >= from && value <= to) {
						return true;
					}
				} else if (part.equals("*") || Integer.parseInt(part) == value) {
					return true;
				}
			} catch (NumberFormatException e) {
				// a part that is not a number matches nothing
			}
		}
		return false;
	}
}
