/*
 * Makes an editable combo box of company names whose getSelectedItem never returns null, so
 * callers can call toString on it directly.
 */
package bb.gui.base;

import javax.swing.JComboBox;

/**
 * The company (database) field of the login window: the companies known for the chosen server,
 * or any name typed in.
 */
public class CompanyComboBox extends JComboBox {

    public CompanyComboBox() {
        setEditable(true);
    }

    /**
     * The company chosen or typed; "" rather than null when there is none.
     */
    public Object getSelectedItem() {
        Object item = super.getSelectedItem();
        // Being editable, the item may be typed text; no selection at all becomes "".
        return item == null ? "" : item;
    }
}
