/*
 * Adds to BooleanRenderer a greyed look for cells the table reports as not editable.
 */
package bb.gui.swing;

import java.awt.Component;

import javax.swing.JTable;

/**
 * The check box of a selection column; it is greyed when its cell cannot be changed.
 */
public class CheckBoxRenderer extends BooleanRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// A negative row or column, where no cell exists, is treated as editable instead of being
		// passed to the table.
		setEnabled(row < 0 || column < 0 || table.isCellEditable(row, column));
		return this;
	}
}
