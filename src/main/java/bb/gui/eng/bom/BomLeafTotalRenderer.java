/*
 * Draws a numeric cell as the base number renderer does, then in bold. When the row's element
 * holds a usage result, it sets the tool tip to that result's fixed and spare quantities, joined
 * by a plus sign.
 */
package bb.gui.eng.bom;

import bb.common.BillItemUsageResult;
import bb.gui.ClientUtil;
import bb.gui.swing.NumberRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

import twaver.Element;
import twaver.table.TElementTable;

/**
 * The total quantity of a part in a bill's list view: shown in bold, its tool tip telling the
 * fixed and the spare quantity it adds up.
 */
public class BomLeafTotalRenderer extends NumberRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // The base call fills in text and colors first, and the bold font is derived from the font
        // it leaves.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(getFont().deriveFont(Font.BOLD));
        // Only an element table can map the row back to its element and user object.
        if (table instanceof TElementTable) {
            Element element = ((TElementTable) table).getElementByRowIndex(row);
            if (element != null && element.getUserObject() instanceof BillItemUsageResult) {
                BillItemUsageResult usage = (BillItemUsageResult) element.getUserObject();
                setToolTipText(ClientUtil.getNumberString(usage.getFixedQty()) + " + "
                        + ClientUtil.getNumberString(usage.getSpareQty()));
            }
        }
        return this;
    }
}
