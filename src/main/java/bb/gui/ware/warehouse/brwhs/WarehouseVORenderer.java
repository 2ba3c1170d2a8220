/*
 * Draws a WarehouseVO cell as its prefix, a space and its name, treating a null part as empty; for
 * example, prefix "W1" with a null name gives "W1 ". Any other value is passed to CenteredRenderer
 * unchanged.
 */
package bb.gui.ware.warehouse.brwhs;

import bb.common.WarehouseVO;
import bb.gui.swing.CenteredRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A table cell showing a branch warehouse as its prefix and name.
 */
public class WarehouseVORenderer extends CenteredRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Object text = value;
        if (value instanceof WarehouseVO) {
            WarehouseVO vo = (WarehouseVO) value;
            text = (vo.getWarehousePrefix() == null ? "" : vo.getWarehousePrefix()) + " " + (vo.getName() == null ? "" : vo.getName());
        }
        return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
    }
}
