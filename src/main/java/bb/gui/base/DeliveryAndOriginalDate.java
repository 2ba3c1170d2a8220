/*
 * Holds a delivery date, its delay in days and the originally promised date for a table cell. The
 * cell is ordered by the delivery date alone, and it reuses DeliveryDate's null-first date
 * comparison and delay text so both cell types sort and print the same way.
 */
package bb.gui.base;

import bb.gui.ClientUtil;

import java.util.Date;

/**
 * A delivery date with its delay in days and the originally promised date, shown in one table
 * cell ("2024-05-03 (+3) / 2024-04-30"); the original date is left out when it is the same.
 */
public class DeliveryAndOriginalDate implements Comparable<DeliveryAndOriginalDate> {

    private Date date;

    private Integer delay;

    private Date original;

    public DeliveryAndOriginalDate(Date date, Integer delay, Date original) {
        this.date = date;
        this.delay = delay;
        this.original = original;
    }

    public Date getDate() {
        return date;
    }

    public Integer getDelay() {
        return delay;
    }

    public Date getOriginal() {
        return original;
    }

    public int compareTo(DeliveryAndOriginalDate o) {
        // Neither the delay nor the original date affects the order; a null date sorts before any
        // date.
        return o == null ? 1 : DeliveryDate.compareDates(date, o.date);
    }

    public String toString() {
        if (date == null) {
            return "";
        }
        String text = ClientUtil.getDateLocalString(date) + DeliveryDate.delayText(delay);
        // The original date is compared as it prints, not by its Date value, so two values that
        // print the same count as one date and the original is left out.
        if (original != null && !ClientUtil.getDateLocalString(original).equals(ClientUtil.getDateLocalString(date))) {
            text += " / " + ClientUtil.getDateLocalString(original);
        }
        return text;
    }
}
