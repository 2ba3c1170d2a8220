/*
 * Renders only PurchaseOrderItemVO rows, located through PurchaseUnitAndQtyRenderer.getRowObject.
 * Any other row, or a table without elements, shows a blank cell.
 */
package bb.gui.pur.po;

import bb.common.PurchaseOrderItemVO;
import bb.gui.ClientUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The price per purchase unit of an order item row: the cost per stock unit times the units in one
 * purchase unit (poUnitRate). Rows that do not use a purchase unit show nothing.
 */
public class PurchaseUnitPriceRenderer extends DefaultTableCellRenderer {

    public PurchaseUnitPriceRenderer() {
        setHorizontalAlignment(JLabel.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Object item = PurchaseUnitAndQtyRenderer.getRowObject(table, row);
        // Cleared first because the renderer component is reused for every cell, and a skipped row
        // must not show the previous row's price.
        setText("");
        if (item instanceof PurchaseOrderItemVO) {
            PurchaseOrderItemVO vo = (PurchaseOrderItemVO) item;
            if (vo.isUsePoUnit() && vo.getCostPerUnit() != null) {
                // A missing rate counts as 1, so the price equals the cost per unit. For example,
                // 2.5 × 12 gives 30.0000, and 0.123456 × 1 rounds HALF_UP to 0.1235.
                BigDecimal rate = vo.getPoUnitRate() == null ? BigDecimal.ONE : vo.getPoUnitRate();
                BigDecimal price = vo.getCostPerUnit().multiply(rate).setScale(4, RoundingMode.HALF_UP);
                setText(ClientUtil.getNumberStringControlledDecimal(price));
            }
        }
        return this;
    }
}
