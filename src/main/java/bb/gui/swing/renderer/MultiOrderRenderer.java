/*
 * Draws a cell that lists several order numbers as trimmed, escaped, underlined text, blue unless
 * the cell is selected. The renderer only draws; picking and opening an order happens elsewhere.
 */
package bb.gui.swing.renderer;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A cell naming several orders (purchase orders or receivers separated by commas), shown
 * link-styled; the column's editor opens the one the user chooses.
 */
public class MultiOrderRenderer extends DefaultTableCellRenderer {

	public MultiOrderRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = ClientUtil.getStringFromObject(value).trim();
		if (text.length() == 0) {
			setText("");
		} else {
			// Only &, < and > are escaped. Newlines are not turned into <br> as they are in
			// MfrRenderer, so in HTML the list runs on one line.
			String html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			setText(isSelected ? "<html><u>" + html + "</u></html>" : "<html><u><font color=\"#0000ff\">" + html
					+ "</font></u></html>");
		}
		// The tooltip shows the plain trimmed text rather than the HTML.
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
