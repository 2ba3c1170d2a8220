/*
 * Checks YearMonthManager's month codes: a date maps to a three-letter month plus a two-digit
 * year, upper case by default and capitalized when false is passed; a code in either case maps
 * back to the first and last instant of its month; and a date range lists each month it touches,
 * in order.
 */
package bb.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * Year-month codes must match the keys the month reports use ("JAN24").
 */
public class YearMonthManagerTest {

	private static Date date(int year, int month, int day) {
		// clear() zeroes every field, so the date is midnight of the given day; the month is
		// zero-based, as the Calendar constants are.
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, day);
		return cal.getTime();
	}

	@Test
	public void codesRoundTripToMonthBounds() {
		assertEquals("JAN24", YearMonthManager.getYearMonth(date(2024, Calendar.JANUARY, 20)));
		assertEquals("Jan24", YearMonthManager.getYearMonth(date(2024, Calendar.JANUARY, 20), false));
		assertEquals(date(2024, Calendar.FEBRUARY, 1), YearMonthManager.getMonthFirstDate("feb24"));
		// The month end is one millisecond before the first instant of the next month.
		assertEquals(date(2024, Calendar.MARCH, 1).getTime() - 1, YearMonthManager.getMonthEndDate("FEB24").getTime());
		// A code that is not a month gives null rather than an exception.
		assertNull(YearMonthManager.getMonthFirstDate("total"));
	}

	@Test
	public void monthsOfARangeInOrder() {
		// Both end months are included whatever the day, so 30 Nov to 1 Jan gives three codes.
		assertEquals(Arrays.asList("NOV23", "DEC23", "JAN24"),
				Arrays.asList(YearMonthManager.getYearMonths(date(2023, Calendar.NOVEMBER, 30), date(2024, Calendar.JANUARY, 1)).toArray()));
		// A From date after the To date gives an empty list.
		assertEquals(0, YearMonthManager.getYearMonths(date(2024, Calendar.FEBRUARY, 1), date(2024, Calendar.JANUARY, 1)).size());
	}
}
