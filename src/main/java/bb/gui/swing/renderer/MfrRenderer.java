/*
 * Draws a part's manufacturer list as multi-line link text, aligned left and top, and opens the
 * first manufacturer's detail on click. The text holds one manufacturer per line with fields
 * separated by commas. The click takes everything before the first comma of the first line as the
 * manufacturer id.
 */
package bb.gui.swing.renderer;

import bb.gui.ClientUtil;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.DefaultHyperRenderer;
import bb.gui.swing.MaxRowHeight;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * The manufacturers of a part, one line each ("id , name , part number"), as a link that opens
 * the first manufacturer.
 */
public class MfrRenderer extends DefaultHyperRenderer implements ActionRenderer, MaxRowHeight {

	public MfrRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.LEFT);
		setVerticalAlignment(SwingConstants.TOP);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = ClientUtil.getStringFromObject(value);
		if (text.length() == 0) {
			setText("");
		} else {
			// The text is escaped before it is wrapped in HTML so characters such as < show
			// literally. The & goes first so the later entities are not escaped twice. Newlines
			// become <br> so each manufacturer keeps its own line.
			String html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
			setText(isSelected ? "<html><u>" + html + "</u></html>" : "<html><u><font color=\"#0000ff\">" + html
					+ "</font></u></html>");
		}
		setToolTipText(text.length() == 0 ? null : getText());
		return this;
	}

	public void actionPerformed(Component parent, Object value) {
		String text = ClientUtil.getStringFromObject(value).trim();
		if (text.length() == 0) {
			return;
		}
		String first = text.split("\n")[0];
		// For "X1 , Y , 123" followed by a second line, the id is "X1". A first line without a
		// comma is used whole, and a blank id opens nothing.
		String id = first.indexOf(',') >= 0 ? first.substring(0, first.indexOf(',')).trim() : first.trim();
		if (id.length() > 0) {
			RendererSupport.invoke(parent, "addr.mfr.MfrAddressActionManager", "showMfrDetail", parent, id);
		}
	}
}
