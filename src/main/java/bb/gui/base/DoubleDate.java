/*
 * Pairs two dates for one two-line table cell, with the first date printed above the second. Rows
 * are ordered only by the second date, with nulls first.
 */
package bb.gui.base;

import bb.gui.ClientUtil;

import java.util.Date;

/**
 * Two dates of an item in one table cell, the first above the second (e.g. start and required
 * date); ordered by the second.
 */
public class DoubleDate implements Comparable<DoubleDate> {

    private Date date1;

    private Date date2;

    public DoubleDate(Date date1, Date date2) {
        this.date1 = date1;
        this.date2 = date2;
    }

    public Date getDate1() {
        return date1;
    }

    public Date getDate2() {
        return date2;
    }

    public int compareTo(DoubleDate o) {
        // date1 is ignored in ordering, and a null date2 sorts before any other date.
        return o == null ? 1 : DeliveryDate.compareDates(date2, o.date2);
    }

    public String toString() {
        // The line break is always present, so two null dates still give "\n" and the cell keeps
        // two lines.
        return (date1 == null ? "" : ClientUtil.getDateLocalString(date1)) + "\n"
                + (date2 == null ? "" : ClientUtil.getDateLocalString(date2));
    }
}
