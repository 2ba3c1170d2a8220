/*
 * Lets NumberwithTwoRenderer format the cell first. Without price permission, it then swaps the
 * text for PermissionPanel.getPrice of it.
 */
package bb.gui.swing;

import java.awt.Component;

import javax.swing.JTable;

/**
 * An amount with two decimals that only users allowed to see prices see; others see a mask.
 */
public class PriceNumberwithTwoRenderer extends NumberwithTwoRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		if (!PermissionPanel.havePricePermission()) {
			setText(PermissionPanel.getPrice(getText()));
			// Clears any tool tip left by the parent, so the value cannot show on hover.
			setToolTipText(null);
		}
		return this;
	}
}
