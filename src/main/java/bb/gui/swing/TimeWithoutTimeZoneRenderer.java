/*
 * Date cells are shown through ClientUtil.getTimeLocalString and other values through the common
 * string conversion. The text is centred, and the full text is the tooltip unless it is empty.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for a date and time as this computer shows it, without converting it to the
 * company's time zone; centred.
 */
public class TimeWithoutTimeZoneRenderer extends DefaultTableCellRenderer {

	public TimeWithoutTimeZoneRenderer() {
		setHorizontalAlignment(JLabel.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass call sets colours, font and border for the selection state before the
		// text is replaced.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		String text = value instanceof Date ? ClientUtil.getTimeLocalString((Date) value)
				: ClientUtil.getStringFromObject(value);
		setText(text);
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
