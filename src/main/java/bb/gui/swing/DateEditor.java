/*
 * Edits a date cell with one JDatePicker reused for every edit. The picker is loaded with the cell
 * value, and its selected date is returned when editing stops.
 */
package bb.gui.swing;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a date cell with a date picker; the value is a Date.
 */
public class DateEditor extends AbstractCellEditor implements TableCellEditor {

	private JDatePicker picker = new JDatePicker();

	public Object getCellEditorValue() {
		return picker.getSelectedDate();
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// A Long cell is read as milliseconds since the epoch; any other value that is not a Date
		// clears the picker.
		if (value instanceof Long) {
			value = new Date(((Long) value).longValue());
		}
		picker.setSelectedDate(value instanceof Date ? (Date) value : null);
		return picker;
	}
}
