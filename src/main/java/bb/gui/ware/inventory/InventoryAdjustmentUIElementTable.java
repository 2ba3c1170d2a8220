/*
 * Builds its columns once, in the constructor, from two company settings. With branch warehouses,
 * the single location column becomes a warehouse combo column and an in-warehouse location column.
 * Separate cost per warehouse picks the per-location average cost over the part-wide one. With
 * branch warehouses on, beforeRowAdded splits each row's full location into those two client
 * properties, and a data box listener joins them back into the row's user object whenever either
 * changes. isLocationExist scans the full locations of all rows.
 */
package bb.gui.ware.inventory;

import bb.common.PartOnhandVO;
import bb.common.PartOnhandWithAverageCostResult;
import bb.common.ToolOnhandVO;
import bb.common.ToolOnhandWithAverageCostResult;
import bb.common.WarehouseVO;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.brwhs.WarehouseComboBox;
import bb.gui.ware.warehouse.brwhs.WarehouseVORenderer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;

import twaver.ElementAttribute;

/**
 * The locations of a part (or tool) being adjusted: location, quantity on hand and average cost,
 * the last two editable. With branch warehouses a location is shown as its warehouse (chosen from
 * a list) and the location within it; changing either changes the row's location.
 */
public class InventoryAdjustmentUIElementTable extends HyperElementTable {
    /**
     * Client property keys of the two branch warehouse columns; the listener matches them as "CP:"
     * plus the key.
     */
    private static final String WAREHOUSE = "branchWarehouse";
    private static final String WAREHOUSE_LOCATION = "warehouseLocation";

    private boolean useBranchWarehouse;
    /**
     * Null unless branch warehouses are on. Its items are also the only warehouses whose prefixes
     * beforeRowAdded can recognise.
     */
    private WarehouseComboBox warehouseEditor;

    /**
     * @param isInventory true for a part of the inventory, false for a tool of the tool room
     */
    public InventoryAdjustmentUIElementTable(boolean isInventory) {
        this.useBranchWarehouse = CompanySettingServerActionManager.getInstance().isUseBranchWarehouse();
        // Picks the key prefix of the location, quantity and per-location cost columns, so one
        // table serves both part and tool rows.
        String prefix = isInventory ? "bb2.partOnhandVo." : "bb2.toolOnhandVo.";
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        if (useBranchWarehouse) {
            warehouseEditor = new WarehouseComboBox(false);
            ElementAttribute warehouse = HyperElementTable.createClientProperty(WAREHOUSE,
                    WareHouseUtil.getString("InventoryAdjustmentUITable.BranchWarehouse"), true, new WarehouseVORenderer());
            warehouse.setEditor(new DefaultCellEditor(warehouseEditor));
            attributes.add(warehouse);
            attributes.add(HyperElementTable.createClientProperty(WAREHOUSE_LOCATION, WareHouseUtil.getString("InventoryAdjustmentUITable.Location"),
                    true, new CenteredRenderer()));
        } else {
            attributes.add(HyperElementTable.createClientProperty(prefix + "pk.location", WareHouseUtil.getString("InventoryAdjustmentUITable.Location"),
                    true, new CenteredRenderer()));
        }
        attributes.add(HyperElementTable.createClientProperty(prefix + "onHandQuantity", WareHouseUtil.getString("InventoryAdjustmentUITable.OnHand"),
                true, BigDecimal.class, new RightRenderer()));
        if (CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()) {
            attributes.add(HyperElementTable.createClientProperty(prefix + "averageCost",
                    WareHouseUtil.getString("InventoryAdjustmentUITable.AvgCost"), true, BigDecimal.class, new CostControlledDecimalRenderer()));
        } else {
            // Without separate costs per warehouse, every row shows the single "bb2.averageCost"
            // key instead of a per-location cost.
            attributes.add(HyperElementTable.createClientProperty("bb2.averageCost", WareHouseUtil.getString("InventoryAdjustmentUITable.AvgCost"),
                    true, BigDecimal.class, new CostControlledDecimalRenderer()));
        }
        registerElementClassAttributes(BB2Node.class, attributes);
        setElementClass(BB2Node.class);
        setEditable(true);
        initExtendColumn();
        if (useBranchWarehouse) {
            getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    String name = evt.getPropertyName();
                    // Client property events arrive named "CP:" plus the key, and only the two
                    // warehouse keys trigger a rebuild, matched ignoring case. Example: prefix
                    // "A", split "-" and location "12" set the row's location to "A-12".
                    if (("CP:" + WAREHOUSE).equalsIgnoreCase(name) || ("CP:" + WAREHOUSE_LOCATION).equalsIgnoreCase(name)) {
                        BB2Node node = (BB2Node) evt.getSource();
                        setLocation(node, getLocation((WarehouseVO) node.getClientProperty(WAREHOUSE),
                                (String) node.getClientProperty(WAREHOUSE_LOCATION)));
                    }
                }
            });
        }
    }

    private static String getSplit() {
        // A null split character counts as empty. That stops beforeRowAdded from splitting and
        // makes getLocation join prefix and location directly.
        String split = CompanySettingsUtil.getWarehouseLocationSplitChar();
        return split == null ? "" : split;
    }

    /**
     * The full location of a location within a warehouse: prefix, split character, location.
     */
    private static String getLocation(WarehouseVO warehouse, String location) {
        String text = location == null ? "" : location;
        // Without a warehouse or a prefix only the location text is kept, so clearing the
        // warehouse cell drops the prefix from the row's location.
        if (warehouse == null || warehouse.getWarehousePrefix() == null) {
            return text;
        }
        return warehouse.getWarehousePrefix() + getSplit() + text;
    }

    /**
     * Reads the full location from a row's part or tool on-hand object; any other row, or a
     * missing on-hand object or key, gives null.
     */
    private String getLocation(Object row) {
        if (row instanceof PartOnhandWithAverageCostResult) {
            PartOnhandVO onhand = ((PartOnhandWithAverageCostResult) row).getPartOnhandVo();
            return onhand == null || onhand.getPk() == null ? null : onhand.getPk().getLocation();
        }
        if (row instanceof ToolOnhandWithAverageCostResult) {
            ToolOnhandVO onhand = ((ToolOnhandWithAverageCostResult) row).getToolOnhandVo();
            return onhand == null || onhand.getPk() == null ? null : onhand.getPk().getLocation();
        }
        return null;
    }

    /**
     * Writes into the row's on-hand key, and only for part and tool rows that have an on-hand
     * object; other rows are left unchanged.
     */
    private void setLocation(BB2Node node, String location) {
        Object row = node.getUserObject();
        if (row instanceof PartOnhandWithAverageCostResult && ((PartOnhandWithAverageCostResult) row).getPartOnhandVo() != null) {
            ((PartOnhandWithAverageCostResult) row).getPartOnhandVo().getPk().setLocation(location);
        } else if (row instanceof ToolOnhandWithAverageCostResult && ((ToolOnhandWithAverageCostResult) row).getToolOnhandVo() != null) {
            ((ToolOnhandWithAverageCostResult) row).getToolOnhandVo().getPk().setLocation(location);
        }
    }

    /**
     * With branch warehouses, splits the row's location into its warehouse and the location within.
     */
    protected void beforeRowAdded(BB2Node node) {
        if (!useBranchWarehouse) {
            return;
        }
        String location = getLocation(node.getUserObject());
        if (location == null) {
            return;
        }
        String split = getSplit();
        // An empty split character never finds a prefix, so the whole location stays as the
        // in-warehouse text.
        int index = split.length() == 0 ? -1 : location.indexOf(split);
        WarehouseVO warehouse = null;
        String text = location;
        // index > 0 needs a non-empty prefix, so a location that starts with the split character
        // is not split.
        if (index > 0) {
            String prefix = location.substring(0, index);
            // The prefix must equal a listed warehouse's prefix, ignoring case. Example: split
            // "-", location "a-12" and a warehouse with prefix "A" give that warehouse and "12".
            // With no match the warehouse stays null and the text stays the full location.
            for (int i = 0; i < warehouseEditor.getItemCount(); i++) {
                WarehouseVO vo = (WarehouseVO) warehouseEditor.getItemAt(i);
                if (prefix.equalsIgnoreCase(vo.getWarehousePrefix())) {
                    warehouse = vo;
                    text = location.substring(index + split.length());
                    break;
                }
            }
        }
        node.putClientProperty(WAREHOUSE, warehouse);
        node.putClientProperty(WAREHOUSE_LOCATION, text);
    }

    /**
     * Whether a row other than except has this full location (compared ignoring case).
     */
    public boolean isLocationExist(String location, BB2Node except) {
        // Scans every row. Rows without a location never match, and a null location argument
        // matches nothing, since equalsIgnoreCase(null) is false.
        for (Object o : getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;
            if (node == except) {
                continue;
            }
            String other = getLocation(node.getUserObject());
            if (other != null && other.equalsIgnoreCase(location)) {
                return true;
            }
        }
        return false;
    }
}
