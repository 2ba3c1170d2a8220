/*
 * An editable combo box that starts with one blank item and takes any typed type.
 */
package bb.gui.base;

import javax.swing.JComboBox;

/**
 * The type of a temporary worker's records to search for; blank for every type, or a type typed
 * in.
 */
public class TemporaryComboBox extends JComboBox {

    public TemporaryComboBox() {
        addItem("");
        setEditable(true);
    }
}
