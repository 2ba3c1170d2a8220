/*
 * Defines the list screen for parts with stock in SIT. createTable builds an editable table from
 * createTableColumns(false), which returns seven columns: part, description, product code, in-SIT
 * qty, average cost, standard cost and list price. The total flag changes only the part column,
 * switching its key to "partPk" and removing its renderer.
 */
package bb.gui.ware.inventory;

import bb.common.PartWithSITQtyListResult;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.InSitRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartWithSITQtyListUI extends AbstractListUI {

    public PartWithSITQtyListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return PartWithSITQtyListResult.class;
    }

    /**
     * Registers the column set for BB2Node elements and sets up the extended columns, then enables
     * editing.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        table.registerElementClassAttributes(BB2Node.class, createTableColumns(false));
        table.initExtendColumn();
        table.setEditable(true);
        return table;
    }

    public static ArrayList<ElementAttribute> createTableColumns(boolean total) {
        String prefix = "bb2.";
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        att.add(HyperElementTable.createClientProperty(total ? "partPk" : (prefix + "Object:bb.common.BB2Part:partPk+partFrom"),
                WareHouseUtil.getString("PartWithWipQtyListResult.Part"), false, total ? null : new BB2PartRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "description", WareHouseUtil.getString("PartWithWipQtyListResult.Description"), false, true));
        // Product code uses the overload without a renderer, so it keeps the table's default
        // rendering.
        att.add(HyperElementTable.createClientProperty(prefix + "productCode", WareHouseUtil.getString("TransferReceiverGeneralPane.ProductCodeText"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "inSITQty", WareHouseUtil.getString("PartWithSipQtyListUI.InSIT"), false, new InSitRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "avgCost", WareHouseUtil.getString("PartsWithOnLoanListUI.AvgCost"), false, new CostControlledDecimalRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "stdCost", WareHouseUtil.getString("PartWithWipQtyListResult.StdCost"), false, new CostControlledDecimalRenderer()));
        // List price uses the price-controlled decimal renderer, while the two costs above use the
        // cost-controlled one.
        att.add(HyperElementTable.createClientProperty(prefix + "listPrice", WareHouseUtil.getString("PartWithWipQtyListResult.ListPrice"), false, new PriceControlledDecimalRenderer()));
        return att;
    }
}
