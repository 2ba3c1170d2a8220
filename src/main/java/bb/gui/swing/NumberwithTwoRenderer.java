/*
 * Right-aligned cell renderer that formats numbers with ClientUtil.getNumberStringWithTwoDigits
 * and repeats the text as the tooltip.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for amounts: right-aligned, grouped, two decimals.
 */
public class NumberwithTwoRenderer extends DefaultTableCellRenderer {

	public NumberwithTwoRenderer() {
		setHorizontalAlignment(JLabel.RIGHT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// Non-numbers, null included, skip the two-digit formatter and use getStringFromObject.
		String text = value instanceof Number ? ClientUtil.getNumberStringWithTwoDigits((Number) value)
				: ClientUtil.getStringFromObject(value);
		setText(text);
		// A null tooltip for empty text hides the tip on blank cells.
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
