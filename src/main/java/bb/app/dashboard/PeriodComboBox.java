/*
 * Combo box of the four history grouping periods, with each code shown through a translated label.
 */
package bb.app.dashboard;

import bb.gui.swing.GeneralComboBox;

/**
 * The period a history chart groups its values by: "Daily", "Weekly", "Monthly" or "Yearly",
 * shown by label.
 */
public class PeriodComboBox extends GeneralComboBox {

    public PeriodComboBox() {
        super(new String[] { "Daily", "Weekly", "Monthly", "Yearly" });
    }

    protected String getLabel(String code) {
        if (code == null || code.trim().length() == 0) {
            return "";
        }
        // Spaces are stripped before the lookup, so the code Weekly reads the key
        // PeriodComboBox.Weekly. A blank code gets an empty label.
        return Util.getString("PeriodComboBox." + code.replaceAll(" ", ""));
    }
}
