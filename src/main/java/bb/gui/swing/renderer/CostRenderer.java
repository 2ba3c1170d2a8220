/*
 * Lets CostControlledDecimalRenderer format numbers and handles text values itself. It then masks
 * the resulting text for users without cost permission, so numbers and text are masked alike.
 */
package bb.gui.swing.renderer;

import bb.gui.ClientUtil;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.PermissionPanel;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A cost (or a value made from costs, such as a margin and its percentage) right aligned, shown
 * only to users allowed to see inventory costs; others see the mask.
 */
public class CostRenderer extends CostControlledDecimalRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!(value instanceof Number)) {
			String text = ClientUtil.getStringFromObject(value);
			// Text with line breaks becomes right-aligned HTML with <br>, escaping & before <, so
			// two lines, such as a margin and its percentage, stack in the cell.
			if (text.indexOf('\n') >= 0) {
				text = "<html><div align=right>" + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>")
						+ "</div></html>";
			}
			setText(text);
		}
		if (!canViewInventoryCost()) {
			setText(PermissionPanel.getCost(getText()));
		}
		return this;
	}

	/**
	 * Whether the user logged in may see inventory costs.
	 */
	public static boolean canViewInventoryCost() {
		return PermissionPanel.haveCostPermission();
	}
}
