/*
 * Renders date cells centred, with the text from ClientUtil.getDateLocalString.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date (a Date, or a Long of milliseconds) centred, in the client's date form, without
 * the time.
 */
public class DateRenderer extends DefaultTableCellRenderer {

	public DateRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// A Long is read as milliseconds since the epoch and then formatted like a Date. Other
		// values, null included, keep the superclass text.
		if (value instanceof Long) {
			value = new Date(((Long) value).longValue());
		}
		if (value instanceof Date) {
			setText(ClientUtil.getDateLocalString((Date) value));
		}
		return this;
	}
}
