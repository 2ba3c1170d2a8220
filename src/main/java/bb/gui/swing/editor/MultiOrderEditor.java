/*
 * Turns a click on a table cell into an action instead of an edit. The editor shows the cell's
 * text in a label, then, once the current event is done, cancels the edit and passes the text with
 * the table to MultiOrderBrowser.doAction. Editing is always cancelled and getCellEditorValue
 * returns null, so the cell's value is never written.
 */
package bb.gui.swing.editor;

import bb.gui.swing.AbstractCellEditor;
import bb.gui.swing.MultiOrderBrowser;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
 * The editor of a cell naming several orders: a click opens the order (of several, the one the
 * user chooses) and leaves the value as it was.
 */
public class MultiOrderEditor extends AbstractCellEditor implements TableCellEditor {

	private JLabel label = new JLabel();

	public Component getTableCellEditorComponent(final JTable table, final Object value, boolean isSelected,
			int row, int column) {
		label.setText(value == null ? "" : value.toString());
		// Deferred so the table first finishes installing this editor; cancelling inside this call
		// would act on an edit not yet started.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				cancelCellEditing();
				// A null value opens nothing, and the label shows empty text.
				if (value != null) {
					MultiOrderBrowser.doAction(table, value.toString());
				}
			}
		});
		return label;
	}

	public Object getCellEditorValue() {
		return null;
	}

	public boolean isCellEditable(EventObject e) {
		return true;
	}
}
