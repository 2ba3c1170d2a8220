/*
 * Two-way lookup between calendar month indexes and three-letter abbreviations, plus today's month
 * code taken from YearMonthManager. A single shared instance is used, and it holds no state that
 * ever changes.
 */
package bb.access.po;

import java.util.Date;

import bb.common.YearMonthManager;

/**
 * The English month abbreviations the general ledger month codes are built from ("JAN" for
 * January, index 0, to "DEC", index 11), and the code of the current month ("JAN24").
 */
public class MonthName {

    private static final String[] NAMES = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP",
            "OCT", "NOV", "DEC" };

    private static final MonthName INSTANCE = new MonthName();

    private MonthName() {
    }

    public static MonthName getInstance() {
        return INSTANCE;
    }

    /**
     * The abbreviation of a calendar month index (0 for January).
     */
    public String getMonthName(int month) {
        // month must lie in 0..11; any other value makes the array access throw
        // ArrayIndexOutOfBoundsException, e.g. 12.
        return NAMES[month];
    }

    /**
     * The calendar month index of an abbreviation, ignoring case; -1 when it names no month.
     */
    public int getMonth(String monthName) {
        // Scans all twelve names in order, so "feb" gives 1; a null argument matches none because
        // equalsIgnoreCase returns false for null, so it yields -1.
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(monthName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The month code of today, e.g. "JAN24".
     */
    public String getCurrentYearCode() {
        return YearMonthManager.getYearMonth(new Date());
    }
}
