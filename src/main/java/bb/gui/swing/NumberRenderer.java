/*
 * Right-aligned cell renderer: after the default renderer sets colours, a Number is formatted by
 * ClientUtil.getNumberString and any other value by getStringFromObject.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for quantities: right-aligned, up to four decimals without trailing zeros.
 */
public class NumberRenderer extends DefaultTableCellRenderer {

	public NumberRenderer() {
		setHorizontalAlignment(JLabel.RIGHT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		String text = value instanceof Number ? ClientUtil.getNumberString((Number) value)
				: ClientUtil.getStringFromObject(value);
		setText(text);
		// The tooltip repeats the text, and a null tooltip turns the tip off for blank cells.
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
