/*
 * Combo-box cell editor whose items come from EngineeringConst.getPartTypes, read once when the
 * editor is built.
 */
package bb.gui.swing;

import bb.gui.eng.EngineeringConst;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Table cell editor for a part type: a choice of the company's part types.
 */
public class PartTypeEditor extends DefaultCellEditor {

	public PartTypeEditor() {
		super(new JComboBox(EngineeringConst.getPartTypes()));
	}
}
