/*
 * Pins the date, text and number helpers of BB2Util, plus the byte round trip of exchange data. A
 * local helper builds exact dates in the default time zone, with month numbers zero-based as
 * Calendar defines them. Most tests compare against dates built that way.
 */
package bb.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * The date and number rules the queries and jobs build on.
 */
public class BB2UtilTest {

	/**
	 * clear() zeroes every field, milliseconds included, so equality with the helpers' results is
	 * exact.
	 */
	private static Date date(int year, int month, int day, int hour, int minute) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, day, hour, minute, 0);
		return cal.getTime();
	}

	@Test
	public void dayAndMonthBoundsCoverWholeDays() {
		Date d = date(2024, Calendar.FEBRUARY, 10, 15, 30);
		assertEquals(date(2024, Calendar.FEBRUARY, 10, 0, 0), BB2Util.getDateWithMinTime(d));
		Date max = BB2Util.getDateWithMaxTime(d);
		// The day's maximum is the next midnight minus 1 ms.
		assertEquals(date(2024, Calendar.FEBRUARY, 11, 0, 0).getTime() - 1, max.getTime());
		assertEquals(date(2024, Calendar.FEBRUARY, 1, 0, 0), BB2Util.getMonthFirstDate(d));
		// leap year: the month ends on the 29th, at the last millisecond
		assertEquals(date(2024, Calendar.MARCH, 1, 0, 0).getTime() - 1, BB2Util.getMonthLastDate(d).getTime());
		assertEquals(BB2Util.getMonthLastDateMaxTime(d), BB2Util.getMonthEndDate(2024, Calendar.FEBRUARY));
		// Month -1 of 2024 rolls back to December 2023.
		assertEquals(date(2023, Calendar.DECEMBER, 1, 0, 0), BB2Util.getMonthStartDate(2024, -1));
		assertEquals(date(2025, Calendar.JANUARY, 1, 0, 0).getTime() - 1, BB2Util.getYearEndDate(2024).getTime());
	}

	@Test
	public void dateArithmetic() {
		Date jan31 = date(2023, Calendar.JANUARY, 31, 8, 0);
		// January 31 plus one month clamps to February 28 in 2023, keeping the time of day.
		assertEquals(date(2023, Calendar.FEBRUARY, 28, 8, 0), BB2Util.getDateAfter(jan31, 1, Calendar.MONTH));
		// Without a unit the amount counts in days: Jan 31 plus 2 is Feb 2.
		assertEquals(date(2023, Calendar.FEBRUARY, 2, 8, 0), BB2Util.getDateAfter(jan31, 2));
		// 90 × 60 × 1000 = 5,400,000 ms, which is 1 h 30 after 8:00.
		assertEquals(date(2023, Calendar.JANUARY, 31, 9, 30), BB2Util.getDateTimeAdd(jan31, 90 * 60 * 1000));
		assertEquals(null, BB2Util.getDateAfter((Date) null, 3));
	}

	@Test
	public void intervalsIgnoreTimeOfDay() {
		Date first = date(2024, Calendar.MARCH, 1, 23, 0);
		Date seventh = date(2024, Calendar.MARCH, 7, 1, 0);
		// The two times are only 5 days 2 hours apart, yet the count is 6 because only dates are
		// compared.
		assertEquals(6, BB2Util.interval(first, seventh));
		assertEquals(-6, BB2Util.interval(seventh, first));
		assertEquals(6, BB2Util.intervalAbs(seventh, first));
		assertEquals(0, BB2Util.compareDateWithoutTime(first, date(2024, Calendar.MARCH, 1, 0, 0)));
		assertTrue(BB2Util.compareDateWithoutTime(first, seventh) < 0);
		// January to March is 2; December back to January of the same year is -11; the day of the
		// month is ignored.
		assertEquals(2, BB2Util.getMonthOffset(date(2024, Calendar.JANUARY, 15, 0, 0), date(2024, Calendar.MARCH, 10, 0, 0)));
		assertEquals(-11, BB2Util.getMonthOffset(date(2024, Calendar.DECEMBER, 1, 0, 0), date(2024, Calendar.JANUARY, 31, 0, 0)));
	}

	@Test
	public void dateTextsInSqlForm() {
		Date d = date(2024, Calendar.MARCH, 5, 14, 7);
		// The month prints 1-based with two digits, so Calendar.MARCH (2) becomes 03.
		assertEquals("2024-03-05", BB2Util.getDateLocalString(d));
		assertEquals("2024-03-05 14:07:00", BB2Util.getDateTimeLocalString(d));
		assertEquals("2024-03", BB2Util.getYearMonthLocalString(d));
	}

	@Test
	public void stringTests() {
		// A blank string counts as empty, and " all " counts as ALL despite case and spaces.
		assertTrue(BB2Util.isEmptyString("  "));
		assertFalse(BB2Util.isNotEmptyString(null));
		assertFalse(BB2Util.isNotAllString(" all "));
		assertTrue(BB2Util.isNotAllString("OPEN"));
		assertEquals("W1.001,W2.002", BB2Util.removeLastComma("W1.001,W2.002,"));
		assertTrue(BB2Util.isMatchSqlWithLike("Acme Tools Ltd", "tools"));
		assertFalse(BB2Util.isMatchSqlWithLike("Acme", "tools"));
		// The blank middle piece is dropped, leaving 2 of 3.
		assertEquals(2, BB2Util.splitStrings("Ann <ann01>; ;Bob <bob>", ";").length);
	}

	@Test
	public void numberRules() {
		// The grouping comma is removed; null reads as zero rather than failing.
		assertEquals(new BigDecimal("1234.5"), BB2Util.getBigDecimal("1,234.5"));
		assertEquals(BigDecimal.ZERO, BB2Util.getBigDecimal(null));
		// Prints 1.0E10 without an exponent.
		assertEquals("10000000000", BB2Util.getNumberString(1.0E10));
		assertEquals("001", BB2Util.formatIntegerNumber(1, 3));
		assertTrue(BB2Util.isDoubleDigit("25.50", true));
		assertTrue(BB2Util.isDoubleDigit("-3", true));
		assertFalse(BB2Util.isDoubleDigit("-3", false));
		assertFalse(BB2Util.isDoubleDigit("12a", true));
		assertEquals("2.35", BB2Util.getNumberStringWithoutControl(new BigDecimal("2.345"), 2));
		assertEquals("12.35%", BB2Util.getPercentStyle(new BigDecimal("0.12345")));
		// (11 − 10) / 10 = 0.1 at scale 4; a zero base gives 0.0000 instead of dividing by zero.
		assertEquals(new BigDecimal("0.1000"), BB2Util.getAvgCostGrowth(new BigDecimal("11"), new BigDecimal("10")));
		assertEquals(BigDecimal.ZERO.setScale(4), BB2Util.getAvgCostGrowth(new BigDecimal("11"), BigDecimal.ZERO));
	}

	@Test
	public void itemCostRoundsHalfUpInCompanyCurrency() {
		// 10.00 at 20% off and 8% tax, rate 2: 10 * 0.8 * 1.08 / 2 = 4.32
		assertEquals(new BigDecimal("4.32"), BB2Util.cost(new BigDecimal("10.00"), new BigDecimal("2"),
				new BigDecimal("8"), new BigDecimal("20"), true, 2));
		// without tax: 10 * 0.8 / 2 = 4.00
		assertEquals(new BigDecimal("4.00"), BB2Util.cost(new BigDecimal("10.00"), new BigDecimal("2"),
				new BigDecimal("8"), new BigDecimal("20"), false, 2));
		// 0.125 rounds up to 0.13; a missing rate counts as 1
		assertEquals(new BigDecimal("0.13"), BB2Util.cost(new BigDecimal("0.125"), null, null, null, false, 2));
		// 2 × 12 / 1 = 24 only if element 0 is the 1 and element 1 is the 12.
		BigDecimal[] ratio = BB2Util.parseNumber("1/12");
		assertEquals(new BigDecimal("24"), new BigDecimal("2").multiply(ratio[1]).divide(ratio[0]));
	}

	@Test
	public void exchangeDataKeepsAmounts() {
		Money money = new Money("USD", new BigDecimal("1234.50"));
		Money back = (Money) BB2Util.readByBytes(BB2Util.writeToBytes(money));
		assertEquals("USD", back.getCurrency());
		assertEquals(new BigDecimal("1234.50"), back.getValue());
	}

	@Test
	public void exchangeDataKeepsAmountsThatReplaceADefault() {
		// a new item's quantity is zero; the exported item's five must come back
		PurchaseOrderItemVO item = new PurchaseOrderItemVO();
		item.setQuantityOrdered(new BigDecimal("5"));
		PurchaseOrderItemVO back = (PurchaseOrderItemVO) BB2Util.readByBytes(BB2Util.writeToBytes(item));
		assertEquals(new BigDecimal("5"), back.getQuantityOrdered());
	}

	@Test
	public void exchangeDataOfAnotherClassIsRefused() {
		try {
			// A class the reader does not accept is refused with IllegalArgumentException;
			// reaching the empty catch is the pass.
			BB2Util.readByBytes(BB2Util.writeToBytes(new java.awt.Point(1, 2)));
			fail("a java.awt.Point was read as exchange data");
		} catch (IllegalArgumentException refused) {
		}
	}
}
