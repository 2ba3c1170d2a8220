/*
 * Edits a table cell as a check box that starts editing on the first click. It reads the cell
 * through BooleanRenderer.isTrue and always hands back a Boolean.
 */
package bb.gui.swing;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Edits a yes/no cell with a centred check box; the value is a Boolean.
 */
public class BooleanEditor extends DefaultCellEditor {

	public BooleanEditor() {
		super(new JCheckBox());
		JCheckBox box = (JCheckBox) getComponent();
		box.setHorizontalAlignment(SwingConstants.CENTER);
		setClickCountToStart(1);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		((JCheckBox) getComponent()).setSelected(BooleanRenderer.isTrue(value));
		return c;
	}

	public Object getCellEditorValue() {
		return Boolean.valueOf(((JCheckBox) getComponent()).isSelected());
	}
}
