/*
 * Shows an engineering change request priority centred in a table cell, with the raw value
 * replaced by the label ECRPriorityComboBox gives for it.
 */
package bb.gui.swing.renderer;

import bb.gui.base.ECRPriorityComboBox;
import bb.gui.swing.CenteredRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * The priority of an engineering change request, centred, by its translated label.
 */
public class ECRPriorityRenderer extends CenteredRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// A null priority gives an empty cell and is never passed to the label lookup.
		setText(value == null ? "" : ECRPriorityComboBox.getLabelString(value));
		return this;
	}
}
