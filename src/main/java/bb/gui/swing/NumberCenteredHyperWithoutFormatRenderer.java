/*
 * Follows the same flow as the formatted link renderer, except that every value, Number or not,
 * goes through ClientUtil.getStringFromObject, so no number formatting is applied.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A centred link-styled number cell showing the number's own digits, without grouping or rounding
 * (e.g. an order number held as a number).
 */
public class NumberCenteredHyperWithoutFormatRenderer extends CenteredHyperRenderer {

	public NumberCenteredHyperWithoutFormatRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		String text = ClientUtil.getStringFromObject(value);
		// Empty text leaves the cell blank and the tooltip null.
		setText(text.length() == 0 ? "" : getRendererHtmlText(text, isSelected));
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
