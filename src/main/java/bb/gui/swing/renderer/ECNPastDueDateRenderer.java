/*
 * Colours an engineering change's due date red when the date lies before today and the row's
 * record still has an open status. The inherited date renderer draws the cell first, and then only
 * the foreground is changed. The status is read from the record behind the row, which
 * RendererSupport finds.
 */
package bb.gui.swing.renderer;

import bb.gui.swing.DateRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JTable;

/**
 * The due date of an engineering change, in red when it has passed and the change of the row is
 * still open (OPEN or NOT APPROVED).
 */
public class ECNPastDueDateRenderer extends DateRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Only unselected cells are recoloured. The colour is set both ways on every call because
		// one component paints every cell of the column and would otherwise keep the last red.
		if (!isSelected) {
			Object status = RendererSupport.getProperty(RendererSupport.getRowObject(table, row), "status");
			setForeground(isPastDue(value) && isOpen(status) ? Color.RED : table.getForeground());
		}
		return this;
	}

	/**
	 * Whether the status is one of a change not yet done.
	 */
	protected boolean isOpen(Object status) {
		// A missing or blank status counts as open, so a record without a status is still flagged.
		if (status == null) {
			return true;
		}
		String s = status.toString().trim();
		return s.length() == 0 || s.equalsIgnoreCase("OPEN") || s.equalsIgnoreCase("NOT APPROVED");
	}

	/**
	 * Whether the date is before today.
	 */
	static boolean isPastDue(Object value) {
		if (value instanceof Long) {
			value = new Date(((Long) value).longValue());
		}
		if (!(value instanceof Date)) {
			return false;
		}
		// This is midnight today in the default time zone. A date due yesterday at 23:59 is before
		// it and so past due, while one due today at 00:00 is not.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return ((Date) value).before(today.getTime());
	}
}
