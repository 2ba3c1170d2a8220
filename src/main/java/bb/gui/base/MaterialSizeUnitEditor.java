/*
 * Edits a table cell through a combo box of five fixed unit codes; the chosen code string becomes
 * the cell value.
 */
package bb.gui.base;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * A table cell editor for the unit of a material size: MM, FT, IN, M or CM.
 */
public class MaterialSizeUnitEditor extends DefaultCellEditor {

    public MaterialSizeUnitEditor() {
        super(new JComboBox(new String[]{"MM", "FT", "IN", "M", "CM"}));
    }
}
