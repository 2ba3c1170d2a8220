/*
 * Converts between dates and year-month codes, and lists the codes of a date range, all through
 * static methods. Formatting and parsing both use the MMMyy pattern in Locale.US, so month
 * abbreviations stay English whatever the default locale. Date arithmetic runs in the default time
 * zone through Calendar and BB2Util. The two month-boundary methods share one private parser,
 * which turns any unreadable code into null instead of throwing.
 */
package bb.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Year-month codes: the English month abbreviation and the two-digit year, e.g. "JAN24" for
 * January 2024 (the form the month reports key their amounts by, and the default code of a
 * general ledger month). Reading a code ignores case.
 */
public class YearMonthManager {

	/**
	 * Three-letter month followed by a two-digit year. When parsing, SimpleDateFormat places a
	 * two-digit year within the century around the moment the formatter was created: up to 80
	 * years back and 20 years ahead.
	 */
	private static final String PATTERN = "MMMyy";

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private YearMonthManager() {
	}

	/**
	 * The upper-case code of the month the date falls in, e.g. "JAN24".
	 */
	public static String getYearMonth(Date date) {
		return getYearMonth(date, true);
	}

	/**
	 * The code of the month the date falls in, upper case ("JAN24") or as the month is written
	 * ("Jan24").
	 */
	public static String getYearMonth(Date date, boolean upperCase) {
		if (date == null) {
			return null;
		}
		// A new formatter is built on every call because SimpleDateFormat keeps mutable state. The
		// formatter writes the month as it is spelled, e.g. "Jan24", and the next line upper-cases
		// it when asked.
		String code = new SimpleDateFormat(PATTERN, Locale.US).format(date);
		return upperCase ? code.toUpperCase(Locale.US) : code;
	}

	/**
	 * The codes of every month from the month of from to the month of to, both included, in order;
	 * empty when from is after to.
	 */
	public static Set<String> getYearMonths(Date from, Date to) {
		// Months are added in calendar order and each month is visited once, so the set keeps that
		// order and never holds a repeat.
		Set<String> result = new LinkedHashSet<String>();
		// Null bounds give an empty set, not null, so callers can iterate without a check.
		if (from == null || to == null) {
			return result;
		}
		Calendar cal = Calendar.getInstance();
		// Starting on day one keeps the month steps from drifting. From 31 January, adding a month
		// clamps to 28 or 29 February, and every later step would stay on that day.
		cal.setTime(BB2Util.getMonthFirstDate(from));
		// The end is moved to its month's first day too. Otherwise a range from 20 January to 10
		// March would stop once the cursor reached 20 March, and MAR would be left out.
		Date end = BB2Util.getMonthFirstDate(to);
		// Both ends are included: 15 Nov 2023 to 3 Feb 2024 yields NOV23, DEC23, JAN24, FEB24.
		// When from is after to, the loop never runs.
		while (!cal.getTime().after(end)) {
			result.add(getYearMonth(cal.getTime()));
			cal.add(Calendar.MONTH, 1);
		}
		return result;
	}

	/**
	 * The first day of the month, at midnight; null when the code is not a year-month code.
	 */
	public static Date getMonthFirstDate(String yearMonth) {
		Date date = parse(yearMonth);
		return date == null ? null : BB2Util.getMonthFirstDate(date);
	}

	/**
	 * The last day of the month, at its last millisecond; null when the code is not a
	 * year-month code.
	 */
	public static Date getMonthEndDate(String yearMonth) {
		Date date = parse(yearMonth);
		return date == null ? null : BB2Util.getMonthLastDate(date);
	}

	private static Date parse(String yearMonth) {
		// Null, empty or blank codes return null before any formatter is built.
		if (BB2Util.isEmptyString(yearMonth)) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
		// Strict parsing rejects out-of-range fields instead of rolling them into another month.
		format.setLenient(false);
		try {
			// Surrounding spaces are dropped, and month text matches regardless of case, so
			// "jan24" and "JAN24" give the same date: the first of that month at midnight.
			return format.parse(yearMonth.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
