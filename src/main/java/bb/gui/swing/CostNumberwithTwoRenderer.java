/*
 * Renders numeric cells right aligned through ClientUtil.getNumberStringWithTwoDigits. Other
 * values, null included, keep the text the superclass gives them.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a cost amount right aligned, grouped, with two decimals.
 */
public class CostNumberwithTwoRenderer extends DefaultTableCellRenderer {

	public CostNumberwithTwoRenderer() {
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Any Number subclass is accepted, for example an Integer or a BigDecimal.
		if (value instanceof Number) {
			setText(ClientUtil.getNumberStringWithTwoDigits((Number) value));
		}
		return this;
	}
}
