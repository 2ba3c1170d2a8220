/*
 * Base for columns that describe the row's part. Each cell shows the text from getCellText and is
 * drawn as link HTML only when that text is not empty and the row's record resolves, through
 * RendererSupport, to a part that isRealPart accepts. A click resolves the part from the record it
 * is given and passes it to the subclass's showPart. getFlagText turns yes/no values into "Y" or
 * blank for subclasses.
 */
package bb.gui.swing.renderer;

import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Base of the renderers of a column about the part of the row (its revision, drawing, bill,
 * inventory): the cell is a link when it shows something and the row's record names a real part,
 * and a click acts on that part.
 */
abstract class PartRowRenderer extends DefaultHyperRenderer implements CustomRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = getCellText(value);
		// A cell that cannot be a link still shows its text plainly, so a row without a real part
		// shows its value but gives no link.
		if (text.length() > 0 && isHyperLinkable(table, row, column)) {
			setText(getRendererHtmlText(text, isSelected));
		} else {
			setText(text);
		}
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}

	/**
	 * The text the cell shows for its value.
	 */
	protected String getCellText(Object value) {
		return ClientUtil.getStringFromObject(value);
	}

	public boolean isHyperLinkable(JTable table, int row, int column) {
		// Out-of-range indices give false instead of reaching getValueAt.
		if (row < 0 || column < 0 || row >= table.getRowCount() || column >= table.getColumnCount()) {
			return false;
		}
		return getCellText(table.getValueAt(row, column)).length() > 0
				&& RendererSupport.isRealPart(RendererSupport.getPartPK(RendererSupport.getRowObject(table, row)));
	}

	public void actionPerformed(Component parent, Object record) {
		PartPK pk = RendererSupport.getPartPK(record);
		// A record that names no part, or names the NA part, does nothing on click.
		if (RendererSupport.isRealPart(pk)) {
			showPart(parent, pk);
		}
	}

	/**
	 * What a click shows of the part.
	 */
	protected abstract void showPart(Component parent, PartPK pk);

	/**
	 * The text of a yes/no flag: "Y" for yes, nothing for no, any other text as it is.
	 */
	static String getFlagText(Object value) {
		if (BooleanRenderer.isTrue(value)) {
			return "Y";
		}
		String text = ClientUtil.getStringFromObject(value).trim();
		// A Boolean that is not true, or N, NO, F or FALSE in any case, shows blank. Any other
		// text, such as "Partial", is shown as it is.
		if (value instanceof Boolean || text.equalsIgnoreCase("N") || text.equalsIgnoreCase("NO")
				|| text.equalsIgnoreCase("F") || text.equalsIgnoreCase("FALSE")) {
			return "";
		}
		return text;
	}
}
