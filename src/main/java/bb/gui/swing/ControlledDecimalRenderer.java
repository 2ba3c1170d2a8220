/*
 * Renders numeric cells right aligned with the decimals the company controls, through ClientUtil;
 * values that are not numbers keep the superclass text.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a number right aligned with the decimals of the company setting.
 */
public class ControlledDecimalRenderer extends DefaultTableCellRenderer {

	public ControlledDecimalRenderer() {
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// A BigDecimal goes to its own overload, so its value does not pass through double; other
		// Number types are converted with doubleValue.
		if (value instanceof BigDecimal) {
			setText(ClientUtil.getNumberStringControlledDecimal((BigDecimal) value));
		} else if (value instanceof Number) {
			setText(ClientUtil.getNumberStringControlledDecimal(((Number) value).doubleValue()));
		}
		return this;
	}
}
