/*
 * Vendor table shared by part and tool windows. The constructor flags decide which columns exist
 * and whether vendor and price can be edited, and installTableData(BB2Part) fetches the vendor
 * list from the server that matches isTool. Columns are built in a fixed order: item, vendor ID,
 * optional currency, price, then the optional last-purchase cost, order and order item. A failed
 * fetch empties the table before the error is shown, so rows from a previous part never remain.
 */
package bb.gui.eng.part;

import bb.common.BB2Part;
import bb.gui.ClientUtil;
import bb.gui.base.BB2BigDecimalEditor;
import bb.gui.base.BB2Node;
import bb.gui.base.VendorEditor;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.renderer.PoRenderer;
import bb.gui.swing.renderer.VendorRenderer;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.ElementAttribute;

/**
 * The vendors of a part or of a tool (PartVendorVO, ToolVendorVO): vendor, its price and, when
 * asked, the last purchase from it.
 */
public class PartVendorTable extends HyperElementTable {

    /**
     * Chooses which server query installTableData runs. It is fixed at construction.
     */
    private boolean isTool;

    /**
     * @param editable whether the vendor and its price can be changed in the table
     * @param showLastPurchase whether the last purchase cost and order are shown
     * @param showCurrency whether the vendor's currency is shown (tools keep one)
     * @param isTool whether the vendors are those of a tool
     */
    public PartVendorTable(boolean editable, boolean showLastPurchase, boolean showCurrency, boolean isTool) {
        this.isTool = isTool;
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        list.add(createClientProperty("bb2.pk.vendorItem", EngineeringUtil.getString("PartVendorTable.Item"), false, new CenteredRenderer()));
        ElementAttribute vendor = createClientProperty("bb2.vendorId", EngineeringUtil.getString("PartVendorTable.VendorID"), editable,
                new VendorRenderer());
        // Only an editable table gets a vendor editor. A read-only table keeps just the renderer.
        if (editable) {
            vendor.setEditor(new VendorEditor());
        }
        list.add(vendor);
        // When present, currency sits between vendor and price, so the price and later columns
        // move one place to the right.
        if (showCurrency) {
            list.add(createClientProperty("bb2.vendorCurrency", EngineeringUtil.getString("PartVendorTable.Currency"), false, new CenteredRenderer()));
        }
        ElementAttribute price = createClientProperty("bb2.vendorPrice", EngineeringUtil.getString("PartVendorTable.VendorPrice"),
                editable, new ControlledDecimalRenderer());
        if (editable) {
            price.setEditor(new BB2BigDecimalEditor());
        }
        list.add(price);
        // The three last-purchase columns are added together or not at all.
        if (showLastPurchase) {
            list.add(createClientProperty("bb2.lastPurchaseCost", EngineeringUtil.getString("PartBasicInfo.lastPurchaseCost"), false,
                    new ControlledDecimalRenderer()));
            list.add(createClientProperty("bb2.lastPurchaseOrderNumber", EngineeringUtil.getString("PartVendorTable.LastPO"), false,
                    new PoRenderer()));
            list.add(createClientProperty("bb2.lastPurchaseOrderItemNumber", EngineeringUtil.getString("PartVendorTable.LastPOItem"),
                    false, new CenteredRenderer()));
        }
        // Table-wide editability follows the same flag as the vendor and price columns. Every
        // other column is created non-editable.
        setEditable(editable);
        registerElementClassAttributes(BB2Node.class, list);
        initExtendColumn();
    }

    /**
     * Shows the vendors of the part (of the tool, for a table of tools); none for no part.
     */
    public void installTableData(BB2Part part) {
        // A missing part, or a part without a key, clears the table instead of querying. The
        // (Object) cast selects the inherited overload; an uncast null would resolve to this more
        // specific method and call it again.
        if (part == null || part.getPartPk() == null) {
            installTableData((Object) null);
            return;
        }
        try {
            if (isTool) {
                // Tool vendors come from the manufacturing server manager and part vendors from
                // the engineering one. Both queries take the same part key.
                installTableData((Object) ManServerActionManager.getInstance().findToolVendorsByPartPk(part.getPartPk()));
            } else {
                installTableData((Object) EngServerActionManager.getInstance().findPartVendorsByPartPk(part.getPartPk()));
            }
        } catch (Exception e) {
            // The table is cleared before the error dialog, so the old rows are not left beside
            // the message.
            installTableData((Object) null);
            ClientUtil.showException(this, e);
        }
    }

    /**
     * A number right aligned with one decimal.
     */
    public static class NumberWithOneRenderer extends DefaultTableCellRenderer {

        public NumberWithOneRenderer() {
            setHorizontalAlignment(JLabel.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // The super call sets selection and focus styling. The text is then replaced: a Number
            // goes through ClientUtil.getNumberString with 1 as its second argument, and anything
            // else, null included, through getStringFromObject.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setText(value instanceof Number ? ClientUtil.getNumberString((Number) value, 1) : ClientUtil.getStringFromObject(value));
            return this;
        }
    }
}
