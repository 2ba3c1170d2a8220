package bb.common;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.Encoder;
import java.beans.Expression;
import java.beans.Introspector;
import java.beans.PersistenceDelegate;
import java.beans.PropertyDescriptor;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Helpers shared by client and server: tests on strings, dates at the start or end of a day,
 * month or year, day and month arithmetic, date texts in the forms the SQL uses, and number
 * conversions. A day starts at 00:00:00.000 and ends at 23:59:59.999 local time, so a range from
 * a "first"/"start" date to a "last"/"end" date covers whole days. Methods that turn a date into
 * another date give null for a null date.
 */
public class BB2Util {

	private BB2Util() {
	}

	/**
	 * True for null and for text that is empty or only blanks.
	 */
	public static boolean isEmptyString(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotEmptyString(String s) {
		return !isEmptyString(s);
	}

	/**
	 * True for a real filter value: not empty and not "ALL" (any case), the choice that stands
	 * for no filter.
	 */
	public static boolean isNotAllString(String s) {
		return isNotEmptyString(s) && !s.trim().equalsIgnoreCase("ALL");
	}

	/**
	 * The text without the one comma it ends with, if it ends with one.
	 */
	public static String removeLastComma(String s) {
		if (s != null && s.endsWith(",")) {
			return s.substring(0, s.length() - 1);
		}
		return s;
	}

	/**
	 * The parts of the text between the delimiters, trimmed, empty parts left out; an empty array
	 * for null.
	 */
	public static String[] splitStrings(String s, String delimiter) {
		List<String> result = new ArrayList<String>();
		if (s != null) {
			for (String part : s.split(Pattern.quote(delimiter))) {
				if (part.trim().length() > 0) {
					result.add(part.trim());
				}
			}
		}
		return result.toArray(new String[result.size()]);
	}

	/**
	 * The MD5 digest of the text's UTF-8 bytes as 32 lower-case hex digits.
	 */
	public static String getStringMD5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A document language code fit for keys, URLs and file names: trimmed, every character other
	 * than a letter, digit, '_' or '-' replaced by '_'; "" for null.
	 */
	public static String filtrateLanguage(String language) {
		if (language == null) {
			return "";
		}
		return language.trim().replaceAll("[^A-Za-z0-9_-]", "_");
	}

	/**
	 * Whether the value matches the search text the way SQL's "like '%text%'" does, ignoring case;
	 * '%' and '_' in the text are wildcards. An empty search text matches everything.
	 */
	public static boolean isMatchSqlWithLike(String value, String like) {
		if (isEmptyString(like)) {
			return true;
		}
		if (value == null) {
			return false;
		}
		StringBuilder regex = new StringBuilder(".*");
		for (char c : like.trim().toCharArray()) {
			if (c == '%') {
				regex.append(".*");
			} else if (c == '_') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		regex.append(".*");
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
	}

	/**
	 * The status of a new message: its receivers (";"-separated), trimmed, each one still to read
	 * it.
	 */
	public static String initMessageStatus(String receiver) {
		StringBuilder sb = new StringBuilder();
		for (String r : splitStrings(receiver, ";")) {
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(r);
		}
		return sb.toString();
	}

	private static Calendar calendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	private static Calendar startOfDay(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	private static Calendar endOfDay(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
		return cal;
	}

	private static LocalDate localDate(Date date) {
		return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/**
	 * The day of the date at 00:00:00.000.
	 */
	public static Date getDateWithMinTime(Date date) {
		return date == null ? null : startOfDay(calendar(date)).getTime();
	}

	/**
	 * The day of the date at 23:59:59.999.
	 */
	public static Date getDateWithMaxTime(Date date) {
		return date == null ? null : endOfDay(calendar(date)).getTime();
	}

	/**
	 * The day of the date at midnight, the same as getDateWithMinTime.
	 */
	public static Date getDateWithoutTime(Date date) {
		return getDateWithMinTime(date);
	}

	/**
	 * Compares the days of the two dates, ignoring the time: below zero when a is the earlier
	 * day, zero for the same day. A null date counts as earlier than any other.
	 */
	public static int compareDateWithoutTime(Date a, Date b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return localDate(a).compareTo(localDate(b));
	}

	/**
	 * Days from the day of from to the day of to, ignoring the time: 6 from the 1st to the 7th,
	 * negative when to is earlier.
	 */
	public static int interval(Date from, Date to) {
		return (int) ChronoUnit.DAYS.between(localDate(from), localDate(to));
	}

	/**
	 * The number of days between the days of the two dates, whichever comes first.
	 */
	public static int intervalAbs(Date a, Date b) {
		return Math.abs(interval(a, b));
	}

	/**
	 * Now plus the number of days.
	 */
	public static Date getDateAfter(int days) {
		return getDateAfter(days, Calendar.DATE);
	}

	/**
	 * Now plus the amount of the Calendar field, e.g. (-1, Calendar.YEAR) is a year ago and
	 * (24, Calendar.HOUR) a day from now.
	 */
	public static Date getDateAfter(int amount, int calendarField) {
		return getDateAfter(BB2TimeFactory.getBB2Time(), amount, calendarField);
	}

	/**
	 * The date plus the number of days, same time of day.
	 */
	public static Date getDateAfter(Date date, int days) {
		return getDateAfter(date, days, Calendar.DATE);
	}

	/**
	 * The date plus the amount of the Calendar field; a month step keeps the day where it can and
	 * else takes the month's last day (31 Jan plus a month is 28 or 29 Feb).
	 */
	public static Date getDateAfter(Date date, int amount, int calendarField) {
		if (date == null) {
			return null;
		}
		Calendar cal = calendar(date);
		cal.add(calendarField, amount);
		return cal.getTime();
	}

	/**
	 * The date plus the number of days, same time of day.
	 */
	public static Date getDateAddDay(Date date, int days) {
		return getDateAfter(date, days);
	}

	/**
	 * The date plus the number of milliseconds.
	 */
	public static Date getDateTimeAdd(Date date, int milliseconds) {
		return date == null ? null : new Date(date.getTime() + milliseconds);
	}

	/**
	 * The first day of the date's month at 00:00:00.000.
	 */
	public static Date getMonthFirstDate(Date date) {
		if (date == null) {
			return null;
		}
		Calendar cal = startOfDay(calendar(date));
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}

	public static Date getMonthFirstDateMinTime(Date date) {
		return getMonthFirstDate(date);
	}

	/**
	 * The last day of the date's month at 23:59:59.999.
	 */
	public static Date getMonthLastDate(Date date) {
		if (date == null) {
			return null;
		}
		Calendar cal = endOfDay(calendar(date));
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		return cal.getTime();
	}

	public static Date getMonthLastDateMaxTime(Date date) {
		return getMonthLastDate(date);
	}

	/**
	 * The first day of the month at 00:00:00.000; month counts from 0 as in Calendar (0 is
	 * January), and a month outside 0..11 rolls into the next or previous year.
	 */
	public static Date getMonthStartDate(int year, int month) {
		Calendar cal = startOfDay(Calendar.getInstance());
		cal.set(year, month, 1);
		return cal.getTime();
	}

	/**
	 * The last day of the month at 23:59:59.999; month counts from 0 as in Calendar.
	 */
	public static Date getMonthEndDate(int year, int month) {
		return getMonthLastDate(getMonthStartDate(year, month));
	}

	/**
	 * Months from the month of from to the month of to: 2 from 15 Jan to 10 Mar, negative when to
	 * is earlier.
	 */
	public static int getMonthOffset(Date from, Date to) {
		Calendar f = calendar(from);
		Calendar t = calendar(to);
		return (t.get(Calendar.YEAR) - f.get(Calendar.YEAR)) * 12 + t.get(Calendar.MONTH) - f.get(Calendar.MONTH);
	}

	/**
	 * 1 January of the date's year at 00:00:00.000.
	 */
	public static Date getYearFirstDate(Date date) {
		if (date == null) {
			return null;
		}
		return getYearStartDate(calendar(date).get(Calendar.YEAR));
	}

	/**
	 * 31 December of the date's year at 23:59:59.999.
	 */
	public static Date getYearLastDate(Date date) {
		if (date == null) {
			return null;
		}
		return getYearEndDate(calendar(date).get(Calendar.YEAR));
	}

	public static Date getYearStartDate(int year) {
		return getMonthStartDate(year, Calendar.JANUARY);
	}

	public static Date getYearEndDate(int year) {
		return getMonthEndDate(year, Calendar.DECEMBER);
	}

	public static Date getCurrentYearFirstDate() {
		return getYearFirstDate(BB2TimeFactory.getBB2Time());
	}

	public static Date getCurrentYearLastDate() {
		return getYearLastDate(BB2TimeFactory.getBB2Time());
	}

	public static Date getCurrentMonthStartDate() {
		return getMonthFirstDate(BB2TimeFactory.getBB2Time());
	}

	/**
	 * The first day of this week (which day that is follows the locale) at 00:00:00.000.
	 */
	public static Date getCurrentWeekFirstDate() {
		Calendar cal = startOfDay(calendar(BB2TimeFactory.getBB2Time()));
		int back = (cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7;
		cal.add(Calendar.DATE, -back);
		return cal.getTime();
	}

	/**
	 * The year-month code of the date, as YearMonthManager writes it (e.g. "JAN24").
	 */
	public static String getYearMonth(Date date) {
		return YearMonthManager.getYearMonth(date);
	}

	private static String format(String pattern, Date date) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * "yyyy-MM-dd" in local time, the form SQL compares dates with; "" for null.
	 */
	public static String getDateLocalString(Date date) {
		return format("yyyy-MM-dd", date);
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" in local time; "" for null.
	 */
	public static String getDateTimeLocalString(Date date) {
		return format("yyyy-MM-dd HH:mm:ss", date);
	}

	/**
	 * "yyyy-MM", the month form of MySQL's DATE_FORMAT(d, '%Y-%m'); "" for null.
	 */
	public static String getYearMonthLocalString(Date date) {
		return format("yyyy-MM", date);
	}

	/**
	 * "MM-dd", a short day label for charts; "" for null.
	 */
	public static String getMonthDayLocalString(Date date) {
		return format("MM-dd", date);
	}

	/**
	 * The name of this machine's time zone as it stands now (daylight saving counted), short
	 * ("CST") or long ("China Standard Time").
	 */
	public static String getTimeZoneString(boolean shortName) {
		TimeZone zone = TimeZone.getDefault();
		return zone.getDisplayName(zone.inDaylightTime(BB2TimeFactory.getBB2Time()), shortName ? TimeZone.SHORT : TimeZone.LONG);
	}

	/**
	 * The value as a BigDecimal: a number as it is, text with its grouping commas removed; zero
	 * for null and for empty text. Other text throws NumberFormatException.
	 */
	public static BigDecimal getBigDecimal(Object value) {
		if (value == null) {
			return BigDecimal.ZERO;
		}
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		if (value instanceof Double || value instanceof Float) {
			return BigDecimal.valueOf(((Number) value).doubleValue());
		}
		String s = value.toString().trim().replace(",", "");
		return s.length() == 0 ? BigDecimal.ZERO : new BigDecimal(s);
	}

	/**
	 * The value as plain number text that new BigDecimal(String) reads, without grouping or
	 * exponent; "0" for null.
	 */
	public static String getNumberString(Object value) {
		return getBigDecimal(value).toPlainString();
	}

	/**
	 * The value rounded half up to the number of decimals, as plain text without grouping
	 * commas; null counts as zero.
	 */
	public static String getNumberStringWithoutControl(BigDecimal value, int digits) {
		return (value == null ? BigDecimal.ZERO : value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * A ratio as a percentage with two decimals, e.g. 0.1234 as "12.34%"; null counts as zero.
	 */
	public static String getPercentStyle(BigDecimal ratio) {
		BigDecimal r = ratio == null ? BigDecimal.ZERO : ratio;
		return r.movePointRight(2).setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
	}

	/**
	 * How much the price is above the average cost, as a ratio of the average cost with four
	 * decimals: (price - avgCost) / avgCost. Zero when either is missing or the cost is zero.
	 */
	public static BigDecimal getAvgCostGrowth(BigDecimal price, BigDecimal avgCost) {
		return getAvgCostGrowth(price, avgCost, 4);
	}

	/**
	 * As getAvgCostGrowth(price, avgCost), rounded half up to the given number of decimals.
	 */
	public static BigDecimal getAvgCostGrowth(BigDecimal price, BigDecimal avgCost, int scale) {
		if (price == null || avgCost == null || avgCost.signum() == 0) {
			return BigDecimal.ZERO.setScale(scale);
		}
		return price.subtract(avgCost).divide(avgCost, scale, RoundingMode.HALF_UP);
	}

	/**
	 * The unit cost of a purchase order item in the company currency:
	 * cost * (100 - discount%) / 100 [* (100 + tax%) / 100 when tax is included] / exchange,
	 * rounded half up to the number of decimals. Null cost, discount or tax count as zero, a
	 * missing or non-positive exchange rate as 1.
	 */
	public static BigDecimal cost(BigDecimal costPerUnit, BigDecimal exchange, BigDecimal taxRate, BigDecimal discount,
			boolean includeTax, int decimals) {
		BigDecimal hundred = new BigDecimal(100);
		BigDecimal cost = costPerUnit == null ? BigDecimal.ZERO : costPerUnit;
		BigDecimal disc = discount == null ? BigDecimal.ZERO : discount;
		BigDecimal tax = taxRate == null ? BigDecimal.ZERO : taxRate;
		BigDecimal rate = exchange == null || exchange.signum() <= 0 ? BigDecimal.ONE : exchange;
		BigDecimal taxFactor = includeTax ? hundred.add(tax) : hundred;
		return cost.multiply(hundred.subtract(disc)).multiply(taxFactor)
				.divide(rate.multiply(new BigDecimal(10000)), decimals, RoundingMode.HALF_UP);
	}

	/**
	 * The number with leading zeros to the given length, e.g. (1, 3) is "001".
	 */
	public static String formatIntegerNumber(int number, int length) {
		StringBuilder sb = new StringBuilder(String.valueOf(Math.abs(number)));
		while (sb.length() < length) {
			sb.insert(0, '0');
		}
		return number < 0 ? "-" + sb : sb.toString();
	}

	/**
	 * Whether the text is a whole number ("12", "007"), with a leading minus only when
	 * negative numbers are allowed.
	 */
	public static boolean isInteger(String s, boolean allowNegative) {
		return s != null && s.matches(allowNegative ? "-?\\d+" : "\\d+");
	}

	/**
	 * Whether the text is a decimal number ("10", "25.50", ".5"), with a leading minus only when
	 * negative numbers are allowed.
	 */
	public static boolean isDoubleDigit(String s, boolean allowNegative) {
		return s != null && s.matches((allowNegative ? "-?" : "") + "(\\d+(\\.\\d*)?|\\.\\d+)");
	}

	/**
	 * Reads a unit multiplier as the two numbers of a ratio: "1/12" or "1:12" gives {1, 12}, a
	 * single number n gives {1, n}, empty text {1, 1}.
	 */
	public static BigDecimal[] parseNumber(String multiplier) {
		if (isEmptyString(multiplier)) {
			return new BigDecimal[] { BigDecimal.ONE, BigDecimal.ONE };
		}
		String[] parts = multiplier.trim().split("\\s*[/:]\\s*");
		if (parts.length == 2) {
			return new BigDecimal[] { getBigDecimal(parts[0]), getBigDecimal(parts[1]) };
		}
		return new BigDecimal[] { BigDecimal.ONE, getBigDecimal(parts[0]) };
	}

	/**
	 * The value of a bean property through its getter; a dotted path ("partPk.partNumber") follows
	 * the properties in turn and gives null past a null. An unknown property throws.
	 */
	public static Object getObjectBeanValue(Object bean, String property) throws Exception {
		Object value = bean;
		for (String name : property.split("\\.")) {
			if (value == null) {
				return null;
			}
			BeanInfo info = Introspector.getBeanInfo(value.getClass());
			Method getter = null;
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				if (pd.getName().equals(Introspector.decapitalize(name))) {
					getter = pd.getReadMethod();
					break;
				}
			}
			if (getter == null) {
				throw new NoSuchMethodException(value.getClass().getName() + " has no property " + name);
			}
			value = getter.invoke(value);
		}
		return value;
	}

	/**
	 * The icon's image as PNG bytes; null for a null or empty icon.
	 */
	public static byte[] getByteArrayFromImageIcon(ImageIcon icon) {
		if (icon == null || icon.getImage() == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) {
			return null;
		}
		Image image = icon.getImage();
		BufferedImage buffered;
		if (image instanceof BufferedImage) {
			buffered = (BufferedImage) image;
		} else {
			buffered = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = buffered.createGraphics();
			g.drawImage(image, 0, 0, null);
			g.dispose();
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(buffered, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * An icon of the image in the bytes (PNG, JPEG, GIF, BMP); null for null or empty bytes.
	 */
	public static ImageIcon getImageIconFromByteArray(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
			if (image != null) {
				return new ImageIcon(image);
			}
		} catch (IOException e) {
			// not a format ImageIO reads; the toolkit may still read it
		}
		return new ImageIcon(bytes);
	}

	/**
	 * The object as JavaBeans XML (UTF-8), the text form exchange data is copied between systems
	 * in.
	 */
	public static byte[] writeToBytes(Object object) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		// amounts are written through their text form, as they have no no-argument constructor
		PersistenceDelegate byText = new PersistenceDelegate() {
			protected Expression instantiate(Object old, Encoder enc) {
				return new Expression(old, old.getClass(), "new", new Object[] { old.toString() });
			}

			// an amount is not turned into another (a property's default zero into the amount), so
			// each amount that differs from the default is written
			protected boolean mutatesTo(Object old, Object nu) {
				return old.equals(nu);
			}
		};
		encoder.setPersistenceDelegate(BigDecimal.class, byText);
		encoder.setPersistenceDelegate(BigInteger.class, byText);
		encoder.writeObject(object);
		encoder.close();
		return out.toByteArray();
	}

	/**
	 * The elements of exchange data: the document, objects, statements on them, arrays and values.
	 */
	private static final Pattern EXCHANGE_ELEMENTS = Pattern
			.compile("java|object|void|array|null|string|boolean|byte|char|short|int|long|float|double");

	/**
	 * The classes exchange data is made of: the shared model's, and the amounts, dates and
	 * collections its properties hold; arrays besides of texts and primitive values.
	 */
	private static final Pattern EXCHANGE_CLASSES = Pattern.compile("bb\\.common\\.[\\w$]+|java\\.math\\.Big(Decimal|Integer)"
			+ "|java\\.sql\\.(Date|Time|Timestamp)|java\\.util\\.(Date|ArrayList|LinkedList|Vector|Hashtable|(Hash|LinkedHash|Tree)(Set|Map))"
			+ "|java\\.lang\\.String|boolean|byte|char|short|int|long|float|double");

	/**
	 * The object written by writeToBytes. Data that names an element, a class or a method other than
	 * those writeToBytes writes for the exchange classes (collections filled by add and put) is
	 * refused (IllegalArgumentException) before any object is made.
	 */
	public static Object readByBytes(byte[] bytes) {
		checkExchangeData(bytes);
		XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(bytes));
		try {
			return decoder.readObject();
		} finally {
			decoder.close();
		}
	}

	private static void checkExchangeData(byte[] bytes) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.newSAXParser().parse(new ByteArrayInputStream(bytes), new DefaultHandler() {
				public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
					// the class of the document element names the decoder, which reads it
					String type = "java".equals(name) ? null : attributes.getValue("class");
					String method = attributes.getValue("method");
					if (!EXCHANGE_ELEMENTS.matcher(name).matches() || type != null && !EXCHANGE_CLASSES.matcher(type).matches()
							|| method != null && !method.equals("add") && !method.equals("put")
							|| attributes.getValue("field") != null || "class".equals(attributes.getValue("property"))) {
						throw new SAXException("not exchange data: <" + name + "> " + (type != null ? type : "")
								+ (method != null ? " " + method : ""));
					}
				}
			});
		} catch (SAXException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		} catch (ParserConfigurationException | IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
