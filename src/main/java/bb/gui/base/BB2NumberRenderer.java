/*
 * Renders numeric table cells right-aligned in ClientUtil's number format, leaving other values to
 * DefaultTableCellRenderer.
 */
package bb.gui.base;

import bb.gui.ClientUtil;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a number in a table cell right-aligned, in the client's number format without trailing
 * zeros.
 */
public class BB2NumberRenderer extends DefaultTableCellRenderer {

    public BB2NumberRenderer() {
        setHorizontalAlignment(JLabel.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // Called first so selection colours, focus border and default text are set; only the text
        // is then replaced.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof BigDecimal) {
            // BigDecimal is tested before Number so it reaches its own formatting overload.
            setText(ClientUtil.getNumberString((BigDecimal) value));
        } else if (value instanceof Number) {
            setText(ClientUtil.getNumberString((Number) value));
        }
        return this;
    }
}
