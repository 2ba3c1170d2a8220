/*
 * Renders a table cell with a fixed foreground colour, right aligned unless a column setting says
 * otherwise, and writes numbers through ClientUtil.getNumberString. The colour is given directly
 * or resolved from a name by toColor; a null colour leaves the usual foreground in place.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Field;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a cell in a colour of its own (a quantity in red, say), right aligned by default; numbers
 * as the client writes them.
 */
public class ColorfulRenderer extends DefaultTableCellRenderer {

	/**
	 * Foreground for unselected cells; null keeps the foreground the superclass sets.
	 */
	private Color color;

	public ColorfulRenderer(Color color) {
		this.color = color;
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	/**
	 * For a renderer named in a column setting: a colour name of java.awt.Color ("red") and an
	 * alignment ("left", "center" or "right").
	 */
	public ColorfulRenderer(String colorName, String alignment) {
		this(toColor(colorName));
		// Any other alignment, null included, keeps the right alignment set by the colour
		// constructor.
		if ("left".equalsIgnoreCase(alignment)) {
			setHorizontalAlignment(SwingConstants.LEFT);
		} else if ("center".equalsIgnoreCase(alignment)) {
			setHorizontalAlignment(SwingConstants.CENTER);
		}
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The superclass sets the colours and text for this cell first, so the number text and
		// colour set below replace its choices.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof Number) {
			setText(ClientUtil.getNumberString((Number) value));
		}
		// Selected cells keep the selection foreground the superclass gave them.
		if (!isSelected && color != null) {
			setForeground(color);
		}
		return this;
	}

	private static Color toColor(String name) {
		if (name == null) {
			return null;
		}
		try {
			// First looks for a constant of java.awt.Color by its lower-case name; for example "
			// Red " becomes "red", which gives Color.red.
			Field f = Color.class.getField(name.trim().toLowerCase());
			return (Color) f.get(null);
		} catch (Exception e) {
			try {
				// Otherwise a numeric form such as "#FF0000" or "0xFF0000" is decoded, and
				// anything else gives null.
				return Color.decode(name.trim());
			} catch (NumberFormatException ex) {
				return null;
			}
		}
	}
}
