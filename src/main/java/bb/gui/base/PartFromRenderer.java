/*
 * A centred table renderer that keeps the base text for empty values and otherwise shows the
 * translated part-from label.
 */
package bb.gui.base;

import bb.gui.swing.CenteredRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a part-from code of a table cell by its label (PartFromComboBox).
 */
public class PartFromRenderer extends CenteredRenderer {

    public PartFromRenderer() {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Null or empty values keep the text the centred renderer already set.
        if (value != null && !"".equals(value.toString())) {
            setText(PartFromComboBox.getLabelString(value));
        }
        return this;
    }
}
