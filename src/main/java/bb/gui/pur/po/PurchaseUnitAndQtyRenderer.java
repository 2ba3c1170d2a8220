/*
 * Fills the purchase-unit cell by reading the usePoUnit, poUnitQty and poUnit bean properties of
 * the row's user object through ReflectUtil. This lets it serve any row type that has those
 * properties. Its static helpers are shared with PurchaseUnitPriceRenderer.
 */
package bb.gui.pur.po;

import bb.gui.ClientUtil;
import bb.gui.base.ReflectUtil;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.Element;
import twaver.table.TElementTable;

/**
 * The purchase unit column of an order item row: the quantity in the purchase unit followed by the
 * unit (e.g. "12 BOX"), read from the row's item (poUnitQty, poUnit, usePoUnit). Rows that do not
 * use a purchase unit show nothing.
 */
public class PurchaseUnitAndQtyRenderer extends DefaultTableCellRenderer {

    public PurchaseUnitAndQtyRenderer() {
        setHorizontalAlignment(JLabel.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // The super call applies the selection colors and focus border; the text it sets is
        // replaced below.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Object item = getRowObject(table, row);
        // Tables that do not hold elements fall back to the plain cell value.
        if (item == null) {
            setText(value == null ? "" : value.toString());
            return this;
        }
        try {
            // A missing flag, or a flag of another type, counts as false, so the cell is left
            // blank.
            if (!isUsePoUnit(ReflectUtil.getObjectBeanValue(item, "usePoUnit"))) {
                setText("");
                return this;
            }
            Object qty = ReflectUtil.getObjectBeanValue(item, "poUnitQty");
            Object unit = ReflectUtil.getObjectBeanValue(item, "poUnit");
            // A quantity that is not a BigDecimal prints as empty, so a unit "BOX" alone renders
            // as " BOX".
            String qtyText = qty instanceof BigDecimal ? ClientUtil.getNumberString((BigDecimal) qty) : "";
            setText(qtyText + " " + (unit == null ? "" : unit.toString()));
        } catch (Exception e) {
            // Any reflection failure also falls back to the plain cell value.
            setText(value == null ? "" : value.toString());
        }
        return this;
    }

    /**
     * The flag is a boolean on purchase order items and 1/0 on return to vendor items.
     */
    static boolean isUsePoUnit(Object flag) {
        if (flag instanceof Boolean) {
            return ((Boolean) flag).booleanValue();
        }
        if (flag instanceof Number) {
            // Only 1 means true; 0, 2 or -1 mean false. intValue truncates, so 1.7 also reads as
            // true.
            return ((Number) flag).intValue() == 1;
        }
        return false;
    }

    /**
     * The record shown in the row, or null when the table does not hold elements.
     */
    static Object getRowObject(JTable table, int row) {
        if (table instanceof TElementTable) {
            Element element = ((TElementTable) table).getElementByRowIndex(row);
            // A row index with no element also yields null.
            return element == null ? null : element.getUserObject();
        }
        return null;
    }
}
