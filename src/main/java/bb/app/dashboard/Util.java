/*
 * Gathers the dashboard's helpers: translated text from the Dashboard bundle, formatting and
 * parsing of the period keys the charts group by, and splitting of comma separated filter input
 * into exact values and SQL like patterns. findSalesandShippedByYear builds three SQL statements
 * that share one parameter map and one filter, and runs them through
 * CompanySettingServerActionManager. byPeriod then folds the daily rows into one entry per period.
 * getSearchDate lists the period start days over the same one year range. Each formatter is
 * created per call, because SimpleDateFormat keeps mutable state and is not thread safe.
 */
package bb.app.dashboard;

import bb.gui.ServerActionException;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;

import free.FreeUtil;

import java.awt.Font;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Text of the dashboard ("Dashboard" bundle), the date keys its charts group values by (a day
 * "yyyy-MM-dd", a week "yyyy-ww", a month "yyyy-MM", a year "yyyy") and the query of the history
 * charts.
 */
public final class Util {

    private static final String module = "Dashboard";

    /**
     * Bold title font, four points larger than the client's base size.
     */
    public static final Font FONT_TITLE = new Font(FreeUtil.getFontName(), Font.BOLD, FreeUtil.getFontSize() + 4);

    private Util() {
    }

    public static String getString(String key) {
        return BB2Translator.getString(module, key);
    }

    public static String getString(String key, String arg) {
        return BB2Translator.getString(module, key, arg);
    }

    public static String getDateSqlString(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getYearWeekString(Date date) {
        // YYYY is the week based year, so the year part matches the week number around New Year.
        // With yyyy, a day at the end of a year that is counted in week 1 would get the wrong
        // year.
        return date == null ? null : new SimpleDateFormat("YYYY-ww").format(date);
    }

    public static String getYearMonthString(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM").format(date);
    }

    public static String getYearString(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy").format(date);
    }

    /**
     * The day of a "yyyy-MM-dd" text (a time after it is ignored); null when it is not one.
     */
    public static Date parseDateByString(String text) {
        return parse("yyyy-MM-dd", text, 10);
    }

    /**
     * The first day of the week of a "yyyy-ww" text.
     */
    public static Date parseYearWeekByString(String text) {
        return parse("YYYY-ww", text, 7);
    }

    /**
     * The first day of the month of a text starting "yyyy-MM".
     */
    public static Date parseYearMonthByString(String text) {
        return parse("yyyy-MM", text, 7);
    }

    /**
     * The first day of the year of a text starting "yyyy".
     */
    public static Date parseYearByString(String text) {
        return parse("yyyy", text, 4);
    }

    /**
     * Trims the text and parses only its first length characters, so trailing text such as a time
     * is ignored. A null text, a too short text or a ParseException gives null.
     */
    private static Date parse(String pattern, String text, int length) {
        if (text == null || text.trim().length() < length) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(text.trim().substring(0, length));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The entries of a comma separated input that name values exactly (no '*' or '%' in them).
     */
    public static String[] getEqualSqlString(String input) {
        List<String> values = new ArrayList<String>();
        // Example: the input " A1, ,B*,C% " splits into A1, B* and C%. This method returns [A1]
        // and getLikeArray returns [B%, C%]. Null or blank input gives an empty array.
        for (String entry : split(input)) {
            if (!isPattern(entry)) {
                values.add(entry);
            }
        }
        return values.toArray(new String[values.size()]);
    }

    /**
     * The entries of a comma separated input that are patterns, as SQL like patterns ('*' becomes
     * '%').
     */
    public static String[] getLikeArray(String input) {
        List<String> values = new ArrayList<String>();
        for (String entry : split(input)) {
            if (isPattern(entry)) {
                // Entries that already use % pass through unchanged; only * is translated.
                values.add(entry.replace('*', '%'));
            }
        }
        return values.toArray(new String[values.size()]);
    }

    private static List<String> split(String input) {
        List<String> entries = new ArrayList<String>();
        if (input == null) {
            return entries;
        }
        for (String entry : input.split(",")) {
            // Blank entries are dropped and the rest are trimmed, so stray commas or spaces never
            // produce empty filter values.
            if (entry.trim().length() > 0) {
                entries.add(entry.trim());
            }
        }
        return entries;
    }

    private static boolean isPattern(String entry) {
        return entry.indexOf('*') >= 0 || entry.indexOf('%') >= 0;
    }

    /**
     * The first day of every period ("Daily", "Weekly", "Monthly" or "Yearly") of the year that
     * starts at the given day.
     */
    public static List<Date> getSearchDate(Date startDate, String periodOption) {
        List<Date> dates = new ArrayList<Date>();
        if (startDate == null) {
            return dates;
        }
        // The range is half open: the start is included and the start plus one year is excluded.
        Calendar end = Calendar.getInstance();
        end.setTime(startDate);
        end.add(Calendar.YEAR, 1);
        Calendar c = Calendar.getInstance();
        c.setTime(startDate);
        // Any other option, including null, falls back to days.
        int field = Calendar.DATE;
        if ("Weekly".equalsIgnoreCase(periodOption)) {
            field = Calendar.WEEK_OF_YEAR;
        } else if ("Monthly".equalsIgnoreCase(periodOption)) {
            field = Calendar.MONTH;
        } else if ("Yearly".equalsIgnoreCase(periodOption)) {
            field = Calendar.YEAR;
        }
        // Counts: Monthly yields 12 dates, Yearly 1, Daily 365 or 366, and Weekly 53, because 52
        // weeks end one or two days short of the year. When stepping months from a 31st, a shorter
        // month clamps the day, and later dates keep the smaller day.
        while (c.before(end)) {
            dates.add(c.getTime());
            c.add(field, 1);
        }
        return dates;
    }

    /**
     * The quantities of sales order items by period over the year from startDate: ordered (by the
     * item's ship date or original ship date, as dateType says), shipped (by the shipper's ship
     * date) and delayed (still open with a date before today). Each collection holds one map per
     * period with "date" (the first day with values in the period) and "qty". Customers and part
     * numbers are given as exact values and like patterns; an empty filter selects all, and part
     * type "ALL" every type.
     */
    public static Collection<Map>[] findSalesandShippedByYear(String[] customers, String[] customerLikes,
            String[] partNumbers, String[] partNumberLikes, String partType, Date startDate, String dateType,
            String periodOption, String description) throws ServerActionException {
        // startDate must not be null, because Calendar.setTime throws on null and, unlike
        // getSearchDate, there is no check here. The range matches getSearchDate: from startDate
        // up to, but not including, one year later.
        Calendar end = Calendar.getInstance();
        end.setTime(startDate);
        end.add(Calendar.YEAR, 1);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("FROMDATE", startDate);
        params.put("TODATE", end.getTime());
        // Any dateType other than ORIGINAL SHIP DATE, including null, uses soi.delivery.
        String soiDate = "ORIGINAL SHIP DATE".equalsIgnoreCase(dateType) ? "soi.original" : "soi.delivery";
        // The filter is built once and appended to all three statements, so its entries in params
        // serve every query.
        StringBuilder filter = new StringBuilder();
        filter.append(match("so.id", "CUSTOMER", customers, customerLikes, params));
        // A blank, null or ALL part type adds no condition.
        if (partType != null && partType.trim().length() > 0 && !"ALL".equalsIgnoreCase(partType)) {
            filter.append(" and soi.pa = :PARTTYPE");
            params.put("PARTTYPE", partType);
        }
        if (description != null && description.trim().length() > 0) {
            filter.append(" and soi.description like :DESCRIPTION");
            // Wrapped in % on both sides, so the text matches anywhere in the description.
            params.put("DESCRIPTION", "%" + description.trim() + "%");
        }

        // match is called again for each statement. It writes the same PN keys and values each
        // time, so repeating it only overwrites identical entries.
        String ordered = "select date(" + soiDate + ") as date, sum(soi.qty) as qty from soi, so"
                + " where soi.so = so.so and " + soiDate + " >= :FROMDATE and " + soiDate + " < :TODATE"
                + filter + match("soi.pn", "PN", partNumbers, partNumberLikes, params)
                + " group by date(" + soiDate + ")";
        String shipped = "select date(sois.date_shipped) as date, sum(sois.qty_ship) as qty from sois, soi, so"
                + " where sois.so = soi.so and sois.pn = soi.pn and sois.pa = soi.pa and soi.so = so.so"
                + " and sois.date_shipped >= :FROMDATE and sois.date_shipped < :TODATE"
                + filter + match("soi.pn", "PN", partNumbers, partNumberLikes, params)
                + " group by date(sois.date_shipped)";
        // Delayed rows are items still open past their date: the ordered quantity exceeds the
        // shipped quantity and the date is before now. For these rows the open remainder, qty
        // minus ship, is summed.
        params.put("TODAY", new Date());
        String delayed = "select date(" + soiDate + ") as date, sum(soi.qty - soi.ship) as qty from soi, so"
                + " where soi.so = so.so and " + soiDate + " >= :FROMDATE and " + soiDate + " < :TODATE"
                + " and " + soiDate + " < :TODAY and soi.qty > soi.ship"
                + filter + match("soi.pn", "PN", partNumbers, partNumberLikes, params)
                + " group by date(" + soiDate + ")";

        CompanySettingServerActionManager manager = CompanySettingServerActionManager.getInstance();
        // Index 0 holds ordered, 1 shipped and 2 delayed.
        Collection<Map>[] result = new Collection[3];
        result[0] = byPeriod(manager.findAppDataBySql(ordered, params, 0, Integer.MAX_VALUE), periodOption);
        result[1] = byPeriod(manager.findAppDataBySql(shipped, params, 0, Integer.MAX_VALUE), periodOption);
        result[2] = byPeriod(manager.findAppDataBySql(delayed, params, 0, Integer.MAX_VALUE), periodOption);
        return result;
    }

    /**
     * The condition that the column is one of the values or like one of the patterns; none when
     * both are empty.
     */
    private static String match(String column, String name, String[] values, String[] likes, Map<String, Object> params) {
        List<String> or = new ArrayList<String>();
        // An empty array adds no in clause, so the statement never gets an empty in list.
        if (values != null && values.length > 0) {
            or.add(column + " in (:" + name + ")");
            params.put(name, new ArrayList<String>(Arrays.asList(values)));
        }
        if (likes != null) {
            for (int i = 0; i < likes.length; i++) {
                // Each pattern gets its own numbered parameter. Example: column soi.pn, name PN,
                // values [A1] and likes [B%] give " and (soi.pn in (:PN) or soi.pn like
                // :PNLIKE0)", with PN set to [A1] and PNLIKE0 set to B%.
                or.add(column + " like :" + name + "LIKE" + i);
                params.put(name + "LIKE" + i, likes[i]);
            }
        }
        if (or.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" and (");
        for (int i = 0; i < or.size(); i++) {
            sb.append(i == 0 ? "" : " or ").append(or.get(i));
        }
        return sb.append(")").toString();
    }

    /**
     * The daily rows summed by period.
     */
    private static Collection<Map> byPeriod(Collection<Map> rows, String periodOption) {
        // LinkedHashMap keeps periods in the order their first row arrives, so the output follows
        // the row order the query returns.
        LinkedHashMap<String, Map> periods = new LinkedHashMap<String, Map>();
        if (rows == null) {
            return new ArrayList<Map>();
        }
        for (Map row : rows) {
            if (row.get("date") == null) {
                continue;
            }
            // The day is parsed from the text of the row's date value, then mapped to a period
            // key; an unknown option keeps the day itself as the key.
            Date date = parseDateByString(row.get("date").toString());
            String key = getDateSqlString(date);
            if ("Weekly".equalsIgnoreCase(periodOption)) {
                key = getYearWeekString(date);
            } else if ("Monthly".equalsIgnoreCase(periodOption)) {
                key = getYearMonthString(date);
            } else if ("Yearly".equalsIgnoreCase(periodOption)) {
                key = getYearString(date);
            }
            // qty goes through toString, so whatever numeric type the row holds becomes a
            // BigDecimal; a null qty counts as zero.
            BigDecimal qty = row.get("qty") == null ? BigDecimal.ZERO : new BigDecimal(row.get("qty").toString());
            Map period = periods.get(key);
            if (period == null) {
                period = new HashMap();
                period.put("date", getDateSqlString(date));
                period.put("qty", qty);
                periods.put(key, period);
            } else {
                period.put("qty", ((BigDecimal) period.get("qty")).add(qty));
                // Keeps the earliest day seen in the period. yyyy-MM-dd text sorts in the same
                // order as the dates, so a string compare is enough. Example: rows with qty 3 and
                // 5 on two days of one month give one entry with qty 8 and the earlier day.
                if (getDateSqlString(date).compareTo((String) period.get("date")) < 0) {
                    period.put("date", getDateSqlString(date));
                }
            }
        }
        return new ArrayList<Map>(periods.values());
    }
}
