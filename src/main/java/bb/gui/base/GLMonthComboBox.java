/*
 * Offers the general ledger months fetched from the accounting server as codes. It keeps each
 * month's record in a map so the chosen code can be turned into that month's first or last day.
 * When the server record lacks the date, or the code was added only by the caller, it falls back
 * to computing the date from the code.
 */
package bb.gui.base;

import bb.common.GlMonthVO;
import bb.common.YearMonthManager;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.AccountingServerActionManager;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;

/**
 * A choice of the general ledger's months, by their codes ("JAN24"); gives the first or last day
 * of the month chosen.
 */
public class GLMonthComboBox extends JComboBox {

    /**
     * Maps each month code to the first server record with that code, and getSelectedDate looks
     * codes up here.
     */
    private Map<String, GlMonthVO> months = new HashMap<String, GlMonthVO>();

    public GLMonthComboBox() {
        this(null);
    }

    /**
     * selectedMonth: the code of the month chosen to begin with.
     */
    public GLMonthComboBox(String selectedMonth) {
        try {
            Collection<GlMonthVO> list = AccountingServerActionManager.getInstance().findAllGlMonth(0, Integer.MAX_VALUE);
            if (list != null) {
                for (GlMonthVO vo : list) {
                    // Skips records with no code and later duplicates of a code, so each code is
                    // listed once and the first record for it wins.
                    if (vo.getMonthYear() != null && !months.containsKey(vo.getMonthYear())) {
                        months.put(vo.getMonthYear(), vo);
                        addItem(vo.getMonthYear());
                    }
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        // An empty or null code leaves the default selection, which is the first server month if
        // there is one.
        if (selectedMonth != null && selectedMonth.length() > 0) {
            if (!months.containsKey(selectedMonth)) {
                // A requested code the server did not return is still added, so it can be shown
                // and chosen; its dates then come from YearMonthManager.
                addItem(selectedMonth);
            }
            setSelectedItem(selectedMonth);
        }
    }

    /**
     * The first day of the month chosen, or null.
     */
    public Date getSelectedDate() {
        return getSelectedDate(false);
    }

    /**
     * The last day (end true) or the first day of the month chosen, or null.
     */
    public Date getSelectedDate(boolean end) {
        Object item = getSelectedItem();
        if (item == null) {
            return null;
        }
        // Dates from the server record come first, because the ledger's month may have its own
        // start and end days.
        GlMonthVO vo = months.get(item.toString());
        if (vo != null) {
            Date date = end ? vo.getEndMonth() : vo.getStartMonth();
            if (date != null) {
                return date;
            }
        }
        // Used when the code has no server record or the record's date is null; for example, a
        // code added by the caller gives YearMonthManager.getMonthFirstDate(code).
        return end ? YearMonthManager.getMonthEndDate(item.toString()) : YearMonthManager.getMonthFirstDate(item.toString());
    }
}
