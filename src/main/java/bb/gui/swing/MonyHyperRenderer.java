/*
 * A DefaultHyperRenderer for amounts: Number values are formatted with
 * ClientUtil.getNumberStringWithTwoDigits and anything else is shown as its string, right-aligned.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * A link-styled money cell: the amount grouped with two decimals, on the right.
 */
public class MonyHyperRenderer extends DefaultHyperRenderer {

	public MonyHyperRenderer() {
		super();
		setHorizontalAlignment(JLabel.RIGHT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// Only Number values get the two-decimal formatting; strings pass through unchanged.
		String text = value instanceof Number ? ClientUtil.getNumberStringWithTwoDigits((Number) value)
				: ClientUtil.getStringFromObject(value);
		setText(text.length() == 0 ? "" : getRendererHtmlText(text, isSelected));
		setToolTipText(text.length() == 0 ? null : text);
		// Set again on each call, so the amount stays right-aligned.
		setHorizontalAlignment(JLabel.RIGHT);
		return this;
	}
}
