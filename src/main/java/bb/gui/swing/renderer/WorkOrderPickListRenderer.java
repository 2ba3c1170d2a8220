/*
 * Draws the translated "PickList" text as underlined HTML in every cell, whatever the value;
 * opening the list is left to the column's editor.
 */
package bb.gui.swing.renderer;

import bb.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The link of a work order item to its pick list; the column's editor opens it.
 */
public class WorkOrderPickListRenderer extends DefaultTableCellRenderer {

	public WorkOrderPickListRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = BB2Translator.getString("WorkOrderItemsTable.PickList");
		// The blue colour is only applied when the row is not selected, so the link stays readable
		// against the selection background.
		setText(isSelected ? "<html><u>" + text + "</u></html>" : "<html><u><font color=\"#0000ff\">" + text
				+ "</font></u></html>");
		return this;
	}
}
