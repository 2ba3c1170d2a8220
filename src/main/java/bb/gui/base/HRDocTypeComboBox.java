/*
 * An editable combo box for an HR record type, starting with one blank entry.
 */
package bb.gui.base;

import javax.swing.JComboBox;

/**
 * The type of an employee's records to search for; blank for every type, or a type typed in.
 */
public class HRDocTypeComboBox extends JComboBox {

    public HRDocTypeComboBox() {
        addItem("");
        setEditable(true);
    }
}
