/*
 * Offers the three fiscal year statuses, OPEN, CLOSED and PERMANENT CLOSED, as the codes of a
 * general combo box.
 */
package bb.gui.company.acc.setup;

import bb.gui.swing.GeneralComboBox;

/**
 * The status of a fiscal year: "OPEN" (transactions may be dated in it), "CLOSED" or
 * "PERMANENT CLOSED", shown by label.
 */
public class FiscalYearStatusComboBox extends GeneralComboBox {

    public FiscalYearStatusComboBox() {
        super(new String[] { "OPEN", "CLOSED", "PERMANENT CLOSED" });
    }
}
