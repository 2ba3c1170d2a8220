/*
 * Paints two stacked translated links in every cell, whatever the cell's value. HTML centres them
 * and colours the part link blue and the time link red.
 */
package bb.gui.swing.renderer;

import bb.gui.i18n.BB2Translator;
import bb.gui.swing.MaxRowHeight;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The two links of a work order item, one above the other: its part details (blue) and its time
 * details (red); the column's editor opens the one clicked.
 */
public class PartTimeDetailRenderer extends DefaultTableCellRenderer implements MaxRowHeight {

	public PartTimeDetailRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The colours are fixed in the HTML, so unlike the other link renderers this one does not
		// change them on selection. The cell value is never read.
		setText("<html><center><u><font color=\"#0000ff\">" + BB2Translator.getString("WorkOrderItemsTable.PartDetail")
				+ "</font></u><br><u><font color=\"#ff0000\">" + BB2Translator.getString("WorkOrderItemsTable.TimeDetail")
				+ "</font></u></center></html>");
		return this;
	}
}
