/*
 * An editable combo box that starts with one blank item and takes any typed unit.
 */
package bb.gui.base;

import javax.swing.JComboBox;

/**
 * The unit of a part's volume: blank, or a unit typed in.
 */
public class VolumnUnitComboBox extends JComboBox {

    public VolumnUnitComboBox() {
        addItem("");
        setEditable(true);
    }
}
