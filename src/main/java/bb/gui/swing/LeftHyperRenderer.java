/*
 * A DefaultHyperRenderer that shows the value's string left-aligned through getRendererHtmlText,
 * with the plain text as tooltip.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * A link-styled cell with its text on the left.
 */
public class LeftHyperRenderer extends DefaultHyperRenderer {

	public LeftHyperRenderer() {
		super();
		setHorizontalAlignment(JLabel.LEFT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		String text = ClientUtil.getStringFromObject(value);
		// Non-empty text goes through the parent's HTML wrapping with the selection state; empty
		// values render blank with no tooltip.
		setText(text.length() == 0 ? "" : getRendererHtmlText(text, isSelected));
		setToolTipText(text.length() == 0 ? null : text);
		// Set on every call, so the cell stays left-aligned whatever the parent's rendering set.
		setHorizontalAlignment(JLabel.LEFT);
		return this;
	}
}
