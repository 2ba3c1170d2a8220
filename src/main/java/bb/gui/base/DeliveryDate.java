/*
 * Holds a delivery date and its delay for a table cell. It is ordered by date, with nulls first,
 * and then by delay. Its static helpers for comparing dates and formatting the delay are shared
 * with the other date cell classes in this package.
 */
package bb.gui.base;

import bb.gui.ClientUtil;

import java.util.Date;

/**
 * A delivery date with its delay in days, shown in one table cell as the date followed by the
 * delay ("2024-05-03 (+3)") and ordered by date, then delay.
 */
public class DeliveryDate implements Comparable<DeliveryDate> {

    private Date date;

    private Integer delay;

    public DeliveryDate(Date date, Integer delay) {
        this.date = date;
        this.delay = delay;
    }

    public Date getDate() {
        return date;
    }

    public Integer getDelay() {
        return delay;
    }

    public int compareTo(DeliveryDate o) {
        if (o == null) {
            return 1;
        }
        // The delay only decides the order when both dates compare equal, including when both are
        // null.
        int c = compareDates(date, o.date);
        if (c != 0) {
            return c;
        }
        // A null delay counts as 0, so (date, null) and (date, 0) compare as equal.
        return Integer.compare(delay == null ? 0 : delay.intValue(), o.delay == null ? 0 : o.delay.intValue());
    }

    static int compareDates(Date a, Date b) {
        // A null date sorts before every non-null date, and two nulls are equal.
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    static String delayText(Integer delay) {
        // A delay of zero or null adds nothing, so the cell shows the bare date.
        if (delay == null || delay.intValue() == 0) {
            return "";
        }
        // Only positive delays get an explicit "+". A negative delay keeps the minus sign from
        // Integer's text, so -2 gives " (-2)".
        return " (" + (delay.intValue() > 0 ? "+" : "") + delay + ")";
    }

    public String toString() {
        if (date == null) {
            return "";
        }
        return ClientUtil.getDateLocalString(date) + delayText(delay);
    }
}
