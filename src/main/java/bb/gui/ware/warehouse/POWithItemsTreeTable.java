/*
 * Shows purchase orders as a two-level tree table: each GateCardForPoResult becomes a parent node
 * named by its purchase order number, and each of its part details becomes a child node carrying
 * the detail as its user object. The constructor binds the columns from the static
 * getElementAttributes to BB2Node and then configures the tree with its root hidden. setVO fills
 * the data box, calling addChildren so that each order's child nodes enter the data box before the
 * parent itself is added.
 */
package bb.gui.ware.warehouse;

import bb.gui.base.BB2Node;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import twaver.ElementAttribute;

public class POWithItemsTreeTable extends HyperTTreeTable {

  /**
   * Property name placed after the bb2. prefix for the item number column; it is public so other
   * code can use the same key.
   */
  public static final String purchaseOrderItemNumber = "purchaseOrderItemNumber";

  public POWithItemsTreeTable() {
    setElementClass(BB2Node.class);
    // The column set from getElementAttributes is bound to BB2Node, the element class set on the
    // line above.
    registerElementClassAttributes(BB2Node.class, getElementAttributes());
    initExtendColumn();
    packColumns();
    getTree().setRootVisible(false);
    getTree().setTTreeSelectionMode(4);
    // The tree column is relabelled with the purchasing heading for orders, so parent rows show
    // their order numbers under it.
    getColumnByName("table.column.tree").setDisplayName(PurchasingUtil.getString("PurchaseOrderItemListResult.PO"));
    getTree().setUncheckableStyle(3);
  }
  
  public void setVO(List<GateCardForPoResult> data){
    // A null list leaves the table as it is; existing elements are never cleared here, so repeated
    // calls add to what is shown.
    if (data == null) {
      return;
    }
    Iterator<GateCardForPoResult> it = data.iterator();
    while (it.hasNext()) {
      GateCardForPoResult vo = it.next();
      BB2Node node = new BB2Node();
      node.setName(vo.getPurchaseOrderNumber());
      addChildren(vo, node);
      // The parent is added to the data box only after addChildren has added its children.
      getDataBox().addElement(node);
    }
  }
  
  private void addChildren(GateCardForPoResult vo, BB2Node parent) {
    // An order with a null or empty detail list returns early, so its parent node gets no
    // children.
    if (vo.getPartDetail() == null || vo.getPartDetail().isEmpty()) {
      return;
    }
    Iterator<GateCardForPoPartDetailResult> it = vo.getPartDetail().iterator();
    while (it.hasNext()) {
      GateCardForPoPartDetailResult itemVO = it.next();
      BB2Node node = new BB2Node();
      node.setUserObject(itemVO);
      // Child nodes get a single-space name, so only parent rows show text in the tree column.
      node.setName(" ");
      node.setParent(parent);
      getDataBox().addElement(node);
    }

    if (parent.childrenSize() == 0) {
      getDataBox().removeElement(parent);
    }
  }
  
  public static ArrayList<ElementAttribute> getElementAttributes() {
    // Each key is "bb2." plus a property name, and headers come from SalesUtil or WareHouseUtil.
    ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
    String prefix = "bb2.";
    attrs.add(HyperElementTable.createClientProperty(prefix + purchaseOrderItemNumber, SalesUtil.getString("SalesOrderItemsTable.Item"), false, new CenteredRenderer()));
    attrs.add(HyperElementTable.createClientProperty(prefix + "workOrderItemNumber", WareHouseUtil.getString("WoreceiverDetail.WO"), false));
    // The part column key names BB2Part and joins partNumber, partType and partFrom with plus
    // signs; BB2PartRenderer draws it.
    attrs.add(HyperElementTable.createClientProperty(prefix + "Object:bb.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("PartOnhandResult.PartNumber"), false,
                                                     new BB2PartRenderer()));
    attrs.add(HyperElementTable.createClientProperty(prefix + "description", WareHouseUtil.getString("WoreceiverDetail.Description"), false, true));
    attrs.add(HyperElementTable.createClientProperty(prefix + "woQuantity", WareHouseUtil.getString("WoreceiverDetail.WOQty"), false, new NumberRenderer()));
    attrs.add(HyperElementTable.createClientProperty(prefix + "originalUnit", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.OriginalUnit"), false));
    attrs.add(HyperElementTable.createClientProperty(prefix + "outedQty", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.OutedQty"), false, new NumberRenderer()));
    // checkQty and outQty are the only two columns that pass true as the third argument; every
    // other column passes false.
    attrs.add(HyperElementTable.createClientProperty(prefix + "checkQty", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.CheckQty"), true, new NumberRenderer()));
    attrs.add(HyperElementTable.createClientProperty(prefix + "outQty", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.OutQty"), true, new CenteredRenderer()));
    return attrs;
  }

}
