/*
 * Renders only true cells as a centred link reading Y and leaves every other cell blank.
 * isHyperLinkable applies the same test, so only the visible links count as links.
 */
package bb.gui.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * A yes/no cell shown as a centred link: a true value ("Y", "true", Boolean.TRUE) is a link
 * reading Y, anything else is blank.
 */
public class BooleanHyperRenderer extends DefaultHyperRenderer {

	public BooleanHyperRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (BooleanRenderer.isTrue(value)) {
			// getRendererHtmlText builds the link text for "Y" and is told whether the row is
			// selected.
			setText(getRendererHtmlText("Y", isSelected));
		} else {
			setText("");
		}
		return this;
	}

	public boolean isHyperLinkable(JTable table, int row, int column) {
		// Coordinates outside the table, such as the -1 that JTable.rowAtPoint gives for a point
		// off the rows, are never linkable. The check keeps getValueAt from being called for a
		// cell that does not exist.
		if (row < 0 || column < 0 || row >= table.getRowCount() || column >= table.getColumnCount()) {
			return false;
		}
		// Blank cells are not links, matching what the renderer paints.
		return BooleanRenderer.isTrue(table.getValueAt(row, column));
	}
}
