/*
 * Renders a table cell by turning its value into a string code and showing ClientUtil's display
 * name for that code, centred.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shows a language code (e.g. "en_US") by the language's name, centred.
 */
public class LanguageRenderer extends DefaultTableCellRenderer {

	public LanguageRenderer() {
		setHorizontalAlignment(JLabel.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass call sets colours, font and border for the selection and focus state; its
		// text is then replaced.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		String code = ClientUtil.getStringFromObject(value);
		// Blank or whitespace-only codes show nothing and clear the tooltip, so no empty tooltip
		// appears.
		String text = code.trim().length() == 0 ? "" : ClientUtil.getLocaleDisplayNameByCode(code);
		setText(text);
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
