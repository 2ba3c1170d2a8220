/*
 * Renders Date cells as a medium date and short time in the client locale, converted to the
 * company time zone. Other values use the common string conversion, and empty text clears the
 * tooltip.
 */
package bb.gui.swing;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for a moment: date and time in the company's time zone, centred.
 */
public class TimeRenderer extends DefaultTableCellRenderer {

	public TimeRenderer() {
		setHorizontalAlignment(JLabel.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		String text;
		if (value instanceof Date) {
			// A new format is built for every cell, so each repaint reads the current locale and
			// company zone.
			DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
					DateFormat.SHORT, ClientContext.getLocale());
			format.setTimeZone(ClientUtil.getCompanyTimeZone());
			text = format.format((Date) value);
		} else {
			text = ClientUtil.getStringFromObject(value);
		}
		setText(text);
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
