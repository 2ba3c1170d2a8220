/*
 * Defines the list screen for parts with excessive inventory. createTable builds an editable
 * HyperElementTable, and createTableColumns lists its columns in display order. createTableColumns
 * is public and static, so other code can build the same column set. Passing true changes only the
 * part and MRP column keys and drops the part renderer.
 */
package bb.gui.ware.inventory;

import bb.common.PartWithExcessiveInventoryListResult;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.CostNumberwithTwoRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.BuyerCodeRenderer;
import bb.gui.swing.renderer.MRPRenderer;
import bb.gui.swing.renderer.OnDemandRenderer;
import bb.gui.swing.renderer.OnHandRenderer;
import bb.gui.swing.renderer.OnOrderRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartWithExcessiveInventroyListUI extends AbstractListUI {

    public PartWithExcessiveInventroyListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return PartWithExcessiveInventoryListResult.class;
    }

    /**
     * Registers the non-total column set for BB2Node elements and sets up the extended columns
     * before the table is made editable.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        table.registerElementClassAttributes(BB2Node.class, createTableColumns(false));
        table.initExtendColumn();
        table.setEditable(true);
        return table;
    }

    /**
     * Returns 16 columns, in this order: part, description, buyer code, on hand, on order, on
     * demand, excessive qty, min, max, quarter and year usage, the average and standard costs,
     * their excessive totals, and MRP. Every key gets the "bb2." prefix except the part and MRP
     * keys when total is true.
     */
    public static ArrayList<ElementAttribute> createTableColumns(boolean total) {
        String prefix =  "bb2.";
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // When total is true, the key is plain "partPk" and no renderer is set. Otherwise the
        // compound part key is rendered by BB2PartRenderer.
        att.add(HyperElementTable.createClientProperty(total ? "partPk" : prefix + "Object:bb.common.BB2Part:partPk+partFrom",
                WareHouseUtil.getString("PartWithExcessiveInventoryListResult.Part"), false, total ? null : new BB2PartRenderer()));
        // Uses the overload that takes a boolean in place of a renderer.
        att.add(HyperElementTable.createClientProperty(prefix + "description", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.Description"), false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "buyerCode", WareHouseUtil.getString("ReceiverItemVO.BuyerCode"), false, new BuyerCodeRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "onHand", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.Onhand"), false, new OnHandRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "OnOrder", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.OnOrder"), false, new OnOrderRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "onDemand", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.OnDemand"), false, new OnDemandRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "excessiveQty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.ExcessiveInventory"), false, new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "minQty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.MinQty"), false, new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "maxQty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.MaxQty"), false, new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "qrQty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.QrUsage"), false, new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "yrQty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.YrUsage"), false, new NumberRenderer()));
        // The two unit costs use a cost-controlled decimal renderer. The two excessive totals
        // below use the two-decimal cost renderer.
        att.add(HyperElementTable.createClientProperty(prefix + "avgCost", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.AvgCost"), false, new CostControlledDecimalRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "stdCost", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.StdCost"), false, new CostControlledDecimalRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "excessiveTotalAvgCost", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.TotalAvgCost"), false, new CostNumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "excessiveTotalStdCost", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.TotalStdCost"), false, new CostNumberwithTwoRenderer()));
        // When total is true, the MRP key is "MRP" without the prefix. Both forms keep
        // MRPRenderer.
        att.add(HyperElementTable.createClientProperty(total ? "MRP" : (prefix + "text:MRP"), WareHouseUtil.getString("PartWithExcessiveInventoryListResult.MRP"), false, new MRPRenderer()));
        return att;
    }




}
