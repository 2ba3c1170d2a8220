/*
 * Builds a lazily loaded tree of bill items with stock figures. The root comes either from a bill
 * key read from the server or from a bill result that already carries stock. Either way it is
 * turned into an item row whose total is the quantity typed in the field. Expanding a bill node
 * asks the server for that bill's items and adds a child for each. A child's total is its
 * per-parent quantity times the parent's total, so totals multiply down the levels. A part found
 * again among its own ancestors is flagged with a warning and loses its bill mark.
 */
package bb.gui.eng.bom;

import bb.common.BillItemOnHandWithPartInfoResult;
import bb.common.BillItemPK;
import bb.common.BillItemWithPartInfoResult;
import bb.common.BillOnHandWithPartInfoResult;
import bb.common.BillPK;
import bb.common.BillWithPartInfoResult;
import bb.common.PartPK;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.renderer.BillItemReplaceCollectionRenderer;
import bb.gui.swing.renderer.MakeBuyRenderer;
import bb.gui.swing.renderer.OnDemandRenderer;
import bb.gui.swing.renderer.OnHandRenderer;
import bb.gui.swing.renderer.OnOrderRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTextField;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

/**
 * Tree table of a bill of materials with the stock of each part, for picking items of a bill:
 * every node keeps its quantity per parent ("qty") and shows the total needed for the quantity in
 * the given field ("bb2.partQuantity"). Sub-assemblies load their items when first expanded.
 */
public class BomWithInventoryTreeTable extends HyperTTreeTable {

    /**
     * Read only when a root is set, so later edits to the field leave the totals already shown
     * unchanged.
     */
    private JTextField txtQty;
    /**
     * Passed on each server call that loads a bill's items.
     */
    private boolean needOnhandLocation;
    /**
     * The table's own data box, taken in init; every root change clears it before new nodes go in.
     */
    private TDataBox box;

    /**
     * @param txtQty the field holding how many of the bill are wanted
     * @param needOnhandLocation whether the items carry their stock locations
     */
    public BomWithInventoryTreeTable(JTextField txtQty, boolean needOnhandLocation) {
        this.txtQty = txtQty;
        this.needOnhandLocation = needOnhandLocation;
        // Columns are bound to BB2Node elements. Each column shows the named client property of a
        // node.
        registerElementClassAttributes(BB2Node.class, getColumns());
        init();
    }

    private static List<ElementAttribute> getColumns() {
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.billItemPk.billItemNumber",
                EngineeringUtil.getString("BomTreeTableModel.Column.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partPk.partType",
                EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.sparePart",
                EngineeringUtil.getString("BomTreeTableModel.Column.SparePart"), false, new BooleanRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.makeBuy",
                EngineeringUtil.getString("BomTreeTableModel.Column.MakeBuy"), false, new MakeBuyRenderer()));
        attributes.add(HyperElementTable.createClientProperty("qty",
                EngineeringUtil.getString("BomWithInventoryTreeTable.QtyPer"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partQuantity",
                EngineeringUtil.getString("BomTreeTableModel.Column.Qty"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partUnit",
                EngineeringUtil.getString("BomTreeTableModel.Column.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onhand",
                EngineeringUtil.getString("PartInventoryPane.OnHand"), false, new OnHandRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onOrderQty",
                EngineeringUtil.getString("PartInventoryPane.OnOrder"), false, new OnOrderRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onDemandQty",
                EngineeringUtil.getString("PartInventoryPane.OnDemand"), false, new OnDemandRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.location",
                EngineeringUtil.getString("BomWithInventoryTreeTable.Location"), false));
        attributes.add(HyperElementTable.createClientProperty("replace",
                EngineeringUtil.getString("BomItemTable.billItemReplacements"), false, new BillItemReplaceCollectionRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                EngineeringUtil.getString("BomTreeTableModel.Column.Description"), false, true));
        return attributes;
    }

    private void init() {
        box = getDataBox();
        setElementIconGenerator();
        setElementClass(BB2Node.class);
        initExtendColumn();
        getColumnByName("table.column.tree").setDisplayName(EngineeringUtil.getString("BomTTreeTable.PartNumber"));
        // load marks a node as loaded even when it isn't a bill or the server call fails. isLoaded
        // then reports it loaded, so a node is not fetched twice.
        getTree().setLazyLoader(new LazyLoader() {
            public void load(Element element) {
                if (BomTTreeTable.isBom(element)) {
                    PartPK pk = (PartPK) element.getClientProperty("bb2.partPk");
                    // A bill's key is made of its part number and part type, so the node's part
                    // key names the bill whose items are loaded.
                    addChildren(new BillPK(pk.getPartNumber(), pk.getPartType()), (BB2Node) element);
                }
                element.putClientProperty("isLoaded", Boolean.TRUE);
            }

            public boolean isLoaded(Element element) {
                return element.getClientProperty("isLoaded") != null;
            }

            // Only bill parts can be expanded.
            public boolean isLeaf(Element element) {
                return !BomTTreeTable.isBom(element);
            }
        });
    }

    /**
     * Shows the bill of the key, read from the server.
     */
    public void setRoot(BillPK billPk) {
        // A missing bill empties the tree and shows a message. A server error shows the error and
        // leaves the current tree as it is.
        try {
            BillWithPartInfoResult bill = EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(billPk, ClientContext.getLanguageCode());
            if (bill == null) {
                box.clear();
                EngineeringUtil.showBomNotExist(this, billPk);
                return;
            }
            setRootItem(toItem(bill));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Shows the bill given with its stock.
     */
    public void setRoot(BillOnHandWithPartInfoResult result) {
        // A null result empties the tree without any message.
        if (result == null) {
            box.clear();
            return;
        }
        // toItem copies only the bill's own fields, so the stock figures are copied onto the item
        // here.
        BillItemOnHandWithPartInfoResult item = toItem(result);
        item.setOnhand(result.getOnhand());
        item.setOnOrderQty(result.getOnOrderQty());
        item.setOnDemandQty(result.getOnDemandQty());
        item.setWorkInProcessQty(result.getWorkInProcessQty());
        item.setLocation(result.getLocation());
        setRootItem(item);
    }

    private void setRootItem(BillItemOnHandWithPartInfoResult item) {
        box.clear();
        BB2Node root = new BB2Node();
        root.setUserObject(item);
        root.setName(item.getPartPk().getPartNumber());
        // The root stands once for itself, so its per-parent quantity is one while its total is
        // the ordered quantity.
        root.putClientProperty("qty", BigDecimal.ONE);
        // Children read this total when they load, so it is set before the root is added and
        // expanded.
        item.setPartQuantity(getOrderedQty());
        box.addElement(root);
        getTree().expand(root);
        packColumns();
    }

    /**
     * The bill as the tree's top row; "BOM" in its bill marks it as expandable.
     */
    private static BillItemOnHandWithPartInfoResult toItem(BillWithPartInfoResult bill) {
        BillItemOnHandWithPartInfoResult item = new BillItemOnHandWithPartInfoResult();
        item.setPartPk(bill.getPartPk());
        // The root is not an item of any bill, so its item key reuses the bill's number and type
        // with an empty item number.
        item.setBillItemPk(new BillItemPK(bill.getBillPk().getBillNumber(), bill.getBillPk().getBillType(), ""));
        item.setBill("BOM");
        item.setDescription(bill.getDescription());
        item.setRevision(bill.getRevision());
        item.setDrawing(bill.getDrawing());
        item.setWi(bill.getWi());
        item.setPartUnit(bill.getPartUnit());
        item.setMakeBuy(bill.getMakeBuy());
        item.setSaleable(bill.getSaleable());
        item.setTraceable(bill.getTraceable());
        item.setHold(bill.getHold());
        item.setCommodityCode(bill.getCommodityCode());
        item.setModelNumber(bill.getModelNumber());
        item.setBuyerCode(bill.getBuyerCode());
        item.setLeadTime(bill.getLeadTime());
        item.setAsmSequenceNo("");
        return item;
    }

    /**
     * The quantity in the field, one when it is empty or not a number.
     */
    private BigDecimal getOrderedQty() {
        // Without a field, totals are shown for one bill.
        if (txtQty == null) {
            return BigDecimal.ONE;
        }
        try {
            // Grouping commas are dropped, so "1,200" reads as 1200. An empty or non-numeric field
            // throws and falls back to one.
            return new BigDecimal(txtQty.getText().replaceAll(",", "").trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ONE;
        }
    }

    /**
     * Adds the items of the bill under the node; each total is its quantity per parent times the
     * parent's total.
     */
    private void addChildren(BillPK billPk, BB2Node parent) {
        // On a server error the node gets no children, and the lazy loader still marks it loaded.
        Collection list = null;
        try {
            list = EngServerActionManager.getInstance().findBillItemOnHandWithPartInfoByBillPk(billPk,
                    ClientContext.getLanguageCode(), needOnhandLocation);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return;
        }
        if (list == null) {
            return;
        }
        // The parent's total was already multiplied when the parent was added. E.g. ordered 10, a
        // sub-assembly used 2 per root gets 20, and a part used 3 per sub-assembly gets 60.
        BigDecimal parentQty = ((BillItemWithPartInfoResult) parent.getUserObject()).getPartQuantity();
        // A missing parent total counts as one.
        if (parentQty == null) {
            parentQty = BigDecimal.ONE;
        }
        for (Iterator it = list.iterator(); it.hasNext();) {
            BillItemOnHandWithPartInfoResult item = (BillItemOnHandWithPartInfoResult) it.next();
            BB2Node node = new BB2Node();
            node.setUserObject(item);
            node.setName(item.getPartPk().getPartNumber());
            // The server's quantity is kept as the per-parent "qty" before the item's own quantity
            // is overwritten with the total. A missing quantity counts as zero, which zeroes the
            // totals below it.
            BigDecimal qty = item.getPartQuantity() == null ? BigDecimal.ZERO : item.getPartQuantity();
            node.putClientProperty("qty", qty);
            node.putClientProperty("replace", item.getBillItemReplacements());
            // Totals keep four decimals, with halves rounded up; e.g. 0.33333 times 1 gives
            // 0.3333.
            item.setPartQuantity(qty.multiply(parentQty).setScale(4, BigDecimal.ROUND_HALF_UP));
            // The walk starts at the parent itself, so an item whose part is the parent's own part
            // also counts as a repeat.
            if (isAncestor(parent, item.getPartPk())) {
                // a bill holding itself further up stops here
                item.setBill("");
                node.putClientProperty(BomTTreeTable.WARNING, Boolean.TRUE);
            }
            // The node is linked to its parent and also added to the box, which holds every node
            // of the tree.
            parent.addChild(node);
            box.addElement(node);
        }
    }

    /**
     * Walks from the element through each parent to the root. It returns true at the first node
     * whose bill item has an equal part key; the root counts too, since it holds an item as well.
     */
    private static boolean isAncestor(Element element, PartPK pk) {
        for (Element e = element; e != null; e = e.getParent()) {
            Object user = e.getUserObject();
            if (user instanceof BillItemWithPartInfoResult && pk.equals(((BillItemWithPartInfoResult) user).getPartPk())) {
                return true;
            }
        }
        return false;
    }
}
