/*
 * Chooses alignment and text cell by cell, because one column mixes numbers and text. Any Number,
 * not only a BigDecimal, goes through ClientUtil.getNumberStringWithTwoDigits.
 */
package bb.gui.swing.renderer;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A cell that holds an amount or a text: an amount right aligned with two decimals, a text as it
 * is.
 */
public class BigDecimalAndStringRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof Number) {
			// Alignment is set in both branches because one renderer component draws every cell
			// and would otherwise keep the last cell's alignment.
			setHorizontalAlignment(SwingConstants.RIGHT);
			setText(ClientUtil.getNumberStringWithTwoDigits((Number) value));
		} else {
			setHorizontalAlignment(SwingConstants.LEFT);
			setText(ClientUtil.getStringFromObject(value));
		}
		return this;
	}
}
