/*
 * Draws a yes/no table cell through CheckBoxRenderer and swaps in an empty, zero-size icon when
 * the cell value is null, so that row shows no box.
 */
package pos.swing;

import bb.gui.swing.CheckBoxRenderer;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;

/**
 * The check box of a yes/no column of the point-of-sale screens: as CheckBoxRenderer (greyed when
 * the cell cannot be changed), and blank for a row that has no value in the column.
 */
public class PosCheckBoxRenderer extends CheckBoxRenderer {

	/** Drawn in place of the check box when the row has no value. */
	private static final Icon BLANK = new Icon() {
		// Paints nothing and has zero width and height, so the blank cell takes no room.
		public void paintIcon(Component c, Graphics g, int x, int y) {
		}

		public int getIconWidth() {
			return 0;
		}

		public int getIconHeight() {
			return 0;
		}
	};

	public PosCheckBoxRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The superclass is configured first and its icon is then overridden; a null icon brings
		// back the normal check box, e.g. for Boolean.TRUE, while a null value gets BLANK.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setIcon(value == null ? BLANK : null);
		return this;
	}
}
