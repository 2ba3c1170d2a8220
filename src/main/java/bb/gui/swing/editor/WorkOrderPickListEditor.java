/*
 * Makes a table cell act as a link to the pick list of the row's work order item. The item key is
 * read from the row's element when the edit starts. A deferred task then cancels the edit and, for
 * an item row, asks the main UI to invoke showPicklistbyWOItemPK on a class named relative to its
 * package. The static row helpers are shared with PartTimeDetailEditor.
 */
package bb.gui.swing.editor;

import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.gui.AbstractMainUI;
import bb.gui.swing.AbstractCellEditor;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import twaver.Element;
import twaver.table.TElementTable;

/**
 * The editor of a work order item's pick list link: a click opens the pick list of the row's item.
 */
public class WorkOrderPickListEditor extends AbstractCellEditor implements TableCellEditor {

	private JLabel label = new JLabel();

	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected,
			final int row, int column) {
		// The key is looked up before the deferred task; a null key makes the task only cancel the
		// edit.
		final WorkOrderItemPK pk = getWorkOrderItemPK(table, row);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				cancelCellEditing();
				if (pk != null) {
					// The Class array must match the target method's signature, with the item key
					// first and the parent component second, and the argument array must follow
					// the same order.
					AbstractMainUI.getInstance().invokeMethod("ware.picklist.PickListHomePageForWOPane",
							"showPicklistbyWOItemPK", new Class[] { WorkOrderItemPK.class, Component.class },
							new Object[] { pk, table });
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

	/**
	 * The work order item of a row of work order items; null for any other row.
	 */
	static WorkOrderItemPK getWorkOrderItemPK(JTable table, int row) {
		Object record = getRecord(table, row);
		// A row whose record is not a WorkOrderItemVO gives null, so the editors open nothing for
		// it.
		return record instanceof WorkOrderItemVO ? ((WorkOrderItemVO) record).getPk() : null;
	}

	/**
	 * The record of a row of a table of elements.
	 */
	static Object getRecord(JTable table, int row) {
		// Only a TElementTable maps rows to elements carrying user objects; any other table gives
		// null.
		if (!(table instanceof TElementTable)) {
			return null;
		}
		Element element = ((TElementTable) table).getElementByRowIndex(row);
		// A row with no element gives null rather than failing on the user object.
		return element == null ? null : element.getUserObject();
	}
}
