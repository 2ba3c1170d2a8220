/*
 * Calls super first for the selection colours and border, then replaces the text. Numbers go
 * through ClientUtil.getNumberString; any other value goes through ClientUtil.getStringFromObject.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shows the value right-aligned; numbers as the client writes them.
 */
public class RightRenderer extends DefaultTableCellRenderer {

	public RightRenderer() {
		setHorizontalAlignment(JLabel.RIGHT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		String text;
		if (value instanceof Number) {
			text = ClientUtil.getNumberString((Number) value);
		} else {
			text = ClientUtil.getStringFromObject(value);
		}
		setText(text);
		// No tool tip for empty text, so blank cells pop up nothing.
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
