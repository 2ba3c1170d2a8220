/*
 * Renders cells as underlined links, setting HTML text only when the cell has text and
 * isHyperLinkable allows it. The full text also becomes the tool tip. getRendererHtmlText escapes
 * markup characters before wrapping the text, and actionPerformed is the click hook, which does
 * nothing here.
 */
package bb.gui.swing;

import java.awt.Component;
import java.awt.Cursor;

import bb.gui.swing.renderer.CustomRenderer;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a table cell as a hyperlink (blue, underlined). The client's tables call actionPerformed
 * when such a cell is clicked and isHyperLinkable says it is a link; the plain renderer does
 * nothing on a click.
 */
public class DefaultHyperRenderer extends DefaultTableCellRenderer implements ActionRenderer {

	public DefaultHyperRenderer() {
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = value == null ? "" : value.toString();
		// An empty text gives no tool tip at all, not an empty one.
		setToolTipText(text.length() == 0 ? null : text);
		if (text.length() > 0 && isHyperLinkable(table, row, column)) {
			setText(getRendererHtmlText(text, isSelected));
		} else {
			setText(text);
		}
		return this;
	}

	/**
	 * The text drawn as a link: underlined, blue unless the row is selected.
	 */
	public String getRendererHtmlText(String text, boolean isSelected) {
		if (text == null || text.length() == 0) {
			return "";
		}
		// The ampersand is replaced first, so the entities added for < and > are not escaped a
		// second time; for example "a<b" becomes "a&lt;b".
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		// Selected rows drop the blue colour, so the selection foreground shows.
		if (isSelected) {
			return "<html><u>" + escaped + "</u></html>";
		}
		return "<html><u><font color=\"#0000ff\">" + escaped + "</font></u></html>";
	}

	/**
	 * Whether the cell is a link; any cell with a value is one here, and any cell of a
	 * CustomRenderer, which acts on the row's record.
	 */
	public boolean isHyperLinkable(JTable table, int row, int column) {
		// Indices outside the table, such as -1, are never links.
		if (row < 0 || column < 0 || row >= table.getRowCount() || column >= table.getColumnCount()) {
			return false;
		}
		// A subclass that also implements CustomRenderer makes every cell in range a link, even an
		// empty one.
		if (this instanceof CustomRenderer) {
			return true;
		}
		// The value is read again through the table, so the answer does not depend on the value
		// handed to the renderer.
		Object value = table.getValueAt(row, column);
		return value != null && value.toString().length() > 0;
	}

	public void actionPerformed(Component parent, Object value) {
	}
}
