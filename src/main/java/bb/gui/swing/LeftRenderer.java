/*
 * Renders any value as its ClientUtil string, left-aligned, with the same text as tooltip.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shows the value left-aligned, with the text as tooltip.
 */
public class LeftRenderer extends DefaultTableCellRenderer {

	public LeftRenderer() {
		setHorizontalAlignment(JLabel.LEFT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass call applies the selection and focus colours before the text is
		// overwritten.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		String text = ClientUtil.getStringFromObject(value);
		setText(text);
		// Empty text clears the tooltip instead of showing an empty one.
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
