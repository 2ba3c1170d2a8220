/*
 * Edits a Map-valued cell in a modal dialog, which opens after the editor has returned a label
 * showing the map's text. The dialog lists each key with its value in an editable column. OK
 * checks the values, builds a new map that replaces value, and stops editing. Cancel, a missing
 * map or an empty map cancels editing, and the cell keeps the old map.
 */
package bb.gui.swing.editor;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.AbstractCellEditor;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
 * The editor of a cell holding a map (locations and their quantities, comments by order): a click
 * shows the entries with their values to change; a number stays a number. OK keeps the changed
 * map, cancel the old one.
 */
public class MapEditor extends AbstractCellEditor implements TableCellEditor {

	private JLabel label = new JLabel();

	private Map value = null;

	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row,
			int column) {
		// A non-map value is treated as null, which makes edit cancel at once.
		this.value = value instanceof Map ? (Map) value : null;
		label.setText(value == null ? "" : value.toString());
		// The dialog is opened later on the event thread, so this method returns the label before
		// the modal dialog blocks.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				edit(table);
			}
		});
		return label;
	}

	private void edit(JTable table) {
		if (value == null || value.isEmpty()) {
			cancelCellEditing();
			return;
		}
		// Keys are copied into a list so that dialog row i and key i stay paired when the values
		// are read back.
		final List keys = new ArrayList(value.keySet());
		DefaultTableModel model = new DefaultTableModel(new Object[] { BB2Translator.getString("MapEditor.Key"),
				BB2Translator.getString("MapEditor.Value") }, 0) {
			// Only the value column can be typed in. Keys stay fixed.
			public boolean isCellEditable(int row, int column) {
				return column == 1;
			}
		};
		for (Iterator it = keys.iterator(); it.hasNext();) {
			Object key = it.next();
			Object v = value.get(key);
			model.addRow(new Object[] { ClientUtil.getStringFromObject(key),
					v instanceof Number ? ClientUtil.getNumberStringWithoutEndZero((Number) v) : ClientUtil.getStringFromObject(v) });
		}
		JTable entries = new JTable(model);
		JScrollPane scroll = new JScrollPane(entries);
		// The height grows with the rows and stops at 300. With 3 keys at a row height of 16 it is
		// 40 + 48 = 88.
		scroll.setPreferredSize(new Dimension(320, Math.min(300, 40 + keys.size() * entries.getRowHeight())));
		// Loops so that an invalid number reopens the same dialog with the typed values kept.
		while (true) {
			if (CommonUI.getInputValue(table, BB2Translator.getString("MapEditor.Edit"), scroll) != JOptionPane.OK_OPTION) {
				cancelCellEditing();
				return;
			}
			// Commits a cell still being typed in. Without this, the text in that cell would be
			// lost when OK is pressed.
			if (entries.isEditing()) {
				entries.getCellEditor().stopCellEditing();
			}
			// A LinkedHashMap keeps the keys in the old map's iteration order.
			Map result = new LinkedHashMap();
			boolean valid = true;
			for (int i = 0; i < keys.size() && valid; i++) {
				Object old = value.get(keys.get(i));
				String text = ClientUtil.getStringFromObject(model.getValueAt(i, 1)).trim();
				// The old value's type decides the check. A number must come back as numeric text
				// or blank, and any other old value, null included, comes back as the trimmed
				// string.
				if (old instanceof Number) {
					if (text.length() > 0 && !ClientUtil.isDoubleDigit(text, false)) {
						CommonUI.showMessage(table, BB2Translator.getGeneralString("MapEditor.NotNumber", text));
						// The first bad entry ends the loop, and its text is named in the message.
						valid = false;
					} else {
						result.put(keys.get(i), ClientUtil.getStringBigDeciaml(text));
					}
				} else {
					result.put(keys.get(i), text);
				}
			}
			if (valid) {
				// The new map replaces value before stopCellEditing, so the table reads it through
				// getCellEditorValue.
				value = result;
				stopCellEditing();
				return;
			}
		}
	}

	public Object getCellEditorValue() {
		return value;
	}

	public boolean isCellEditable(EventObject e) {
		return true;
	}
}
