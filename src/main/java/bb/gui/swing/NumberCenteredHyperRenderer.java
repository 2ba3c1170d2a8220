/*
 * Renders a table cell as centred link-styled text: the superclass call sets colours and state
 * first, then a Number is formatted by ClientUtil.getNumberString and any other value by
 * getStringFromObject.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A centred link-styled number cell: up to four decimals without trailing zeros.
 */
public class NumberCenteredHyperRenderer extends CenteredHyperRenderer {

	public NumberCenteredHyperRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		String text = value instanceof Number ? ClientUtil.getNumberString((Number) value)
				: ClientUtil.getStringFromObject(value);
		// An empty text gets no link markup and a null tooltip, so blank cells stay plain and show
		// no tip.
		setText(text.length() == 0 ? "" : getRendererHtmlText(text, isSelected));
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
