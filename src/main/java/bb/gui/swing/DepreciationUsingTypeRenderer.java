/*
 * Renders a status code centred and replaces it with its label from AccountingUtil.
 */
package bb.gui.swing;

import bb.gui.acc.AccountingUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an asset's using status by its label, centred.
 */
public class DepreciationUsingTypeRenderer extends DefaultTableCellRenderer {

	public DepreciationUsingTypeRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value != null && value.toString().trim().length() > 0) {
			// Spaces are removed for the key, so "IN USE" is looked up as
			// "DepreciationUsingTypeComboBox.INUSE". Blank or null values keep the superclass
			// text.
			setText(AccountingUtil.getString("DepreciationUsingTypeComboBox." + value.toString().replaceAll(" ", "")));
		}
		return this;
	}
}
