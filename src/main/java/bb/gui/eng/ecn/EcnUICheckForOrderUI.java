/*
 * Shows the open order items for the part of a notice in two tabs, purchase orders and work
 * orders. createTable builds both tables from one column list. Its po flag picks the key property
 * prefix, the number and item columns and their renderers, and the received or assembled column.
 * setVO fills both tables from an EcnCheckOrderResult, puts each row count into its tab title and
 * switches to the work order tab when only that tab has rows. The window offers only help and
 * close buttons.
 */
package bb.gui.eng.ecn;

import bb.common.EcnCheckOrderResult;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.PoRenderer;
import bb.gui.swing.renderer.VendorRenderer;
import bb.gui.swing.renderer.WORenderer;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

/**
 * The open purchase order and work order items of the part of an engineering change notice, so
 * the user can decide what to do with parts on order.
 */
public class EcnUICheckForOrderUI extends ClientUI {

    JTabbedPane tab = new JTabbedPane();
    /**
     * Both tables are built when the fields are initialised, before the constructor places them in
     * the tabs.
     */
    HyperElementTable poTable = createTable(true);
    HyperElementTable woTable = createTable(false);
    /**
     * Button names are separated by a bar; this window has only help and close.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

    public EcnUICheckForOrderUI() {
        setLayout(new BorderLayout());
        tab.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        // The order of addTab fixes the indexes setVO uses: 0 is purchase orders and 1 is work
        // orders.
        tab.addTab(EngineeringUtil.getString("EcnUICheckForOrderUI.PurchaseOrders"), new JScrollPane(poTable));
        tab.addTab(EngineeringUtil.getString("EcnUICheckForOrderUI.WorkOrders"), new JScrollPane(woTable));
        add(tab, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        // Called last, after every child has been added.
        ClientUtil.setupWindow(this);
    }

    private static HyperElementTable createTable(boolean po) {
        HyperElementTable table = new HyperElementTable();
        // Property names are dotted paths. With po true, the first column reads
        // bb2.poItemPk.purchaseOrderNumber; with po false, it reads bb2.woItemPk.workOrderNumber.
        String pk = po ? "bb2.poItemPk" : "bb2.woItemPk";
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty(
                po ? pk + ".purchaseOrderNumber" : pk + ".workOrderNumber",
                EngineeringUtil.getString(po ? "EcnUICheckForOrderUI.PO" : "PartOnOrderWorkOrderTable.WO"),
                false, po ? new PoRenderer() : new WORenderer()));
        attributes.add(HyperElementTable.createClientProperty(
                po ? pk + ".purchaseOrderItemNumber" : pk + ".workOrderItemNumber",
                EngineeringUtil.getString("PartOnOrderWorkOrderTable.Item"), false, new CenteredRenderer()));
        // From the vendor column on, both tables use the same property names, except for the sixth
        // column.
        attributes.add(HyperElementTable.createClientProperty("bb2.vendorId",
                EngineeringUtil.getString("PartOnOrderWorkOrderTable.ID"), false, new VendorRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.delivery",
                EngineeringUtil.getString("EcnUICheckForOrderUI.Delivery"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.qty",
                EngineeringUtil.getString("PartOnOrderWorkOrderTable.Ordered"), false, new RightRenderer()));
        // The sixth column is the received quantity for purchase orders and the assembled quantity
        // for work orders.
        attributes.add(HyperElementTable.createClientProperty(po ? "bb2.recQty" : "bb2.asm",
                EngineeringUtil.getString(po ? "PartOnOrderPurchaseOrderTable.Received" : "PartOnOrderWorkOrderTable.Assembled"),
                false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onhand",
                EngineeringUtil.getString("PartInventoryPane.OnHand"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onorder",
                EngineeringUtil.getString("PartInventoryPane.OnOrder"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ondemand",
                EngineeringUtil.getString("PartInventoryPane.OnDemand"), false, new RightRenderer()));
        // The description column alone passes true as its last argument instead of a renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                EngineeringUtil.getString("EcnUIGeneralPane.PartDescription"), false, true));
        // The columns apply to rows of class BB2Node. initExtendColumn runs only after the columns
        // are registered.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    public void setVO(EcnCheckOrderResult vo) {
        // A null result leaves the window as built, with empty tables and tab titles without
        // counts.
        if (vo == null) {
            return;
        }
        // The title names the part only when the result carries one; otherwise the title is left
        // unset.
        if (vo.getPart() != null) {
            setTitle(EngineeringUtil.getString("EcnUICheckForOrderUI.Title", vo.getPart().getPartNumber()));
        }
        poTable.installTableData(vo.getPoOrderItems());
        woTable.installTableData(vo.getWoOrderItems());
        // Titles are written after the data is installed, so the counts match the rows. For
        // example, 3 purchase items and 0 work items give the labels followed by (3) and (0).
        tab.setTitleAt(0, EngineeringUtil.getString("EcnUICheckForOrderUI.PurchaseOrders") + "(" + poTable.getRowCount() + ")");
        tab.setTitleAt(1, EngineeringUtil.getString("EcnUICheckForOrderUI.WorkOrders") + "(" + woTable.getRowCount() + ")");
        // Tab 0 stays selected unless it is empty and the work order tab is not. When both are
        // empty, purchase orders stay shown.
        if (poTable.getRowCount() == 0 && woTable.getRowCount() > 0) {
            tab.setSelectedIndex(1);
        }
    }
}
