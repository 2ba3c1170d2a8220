/*
 * Defines the shared base for inventory list screens: it fixes the row type to
 * InventoryListResult, supplies the column set through a static builder, and can add a link button
 * that opens a totals tab. The constructor always removes the quick search pane, then, when asked,
 * adds the button. A click runs an AbstractDetailThread whose queryFromServer asks
 * WarehouseServerActionManager for the inventory total and whose actionPerformed opens an
 * InventoryTotalUI for the object it receives. The static column builder needs no instance, so
 * other tables can call it too.
 */
package bb.gui.ware.warehouse;

import bb.common.InventoryListResult;
import bb.common.InventoryTotalResult;
import bb.gui.AbstractMainUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.CostNumberwithTwoRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.InQaRenderer;
import bb.gui.swing.renderer.InSTORenderer;
import bb.gui.swing.renderer.InSipRenderer;
import bb.gui.swing.renderer.InWipRenderer;
import bb.gui.swing.renderer.MRPRenderer;
import bb.gui.swing.renderer.OnHandRenderer;
import bb.gui.swing.renderer.OnLoanRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import twaver.ElementAttribute;

public abstract class InventoryListListUI extends AbstractListUI {

  /**
   * Holds the link button added by the constructor; it stays null when the pane was built with
   * showLinkButton false, so callers must check it before use.
   */
  protected BB2UIButton btnLink;

  public InventoryListListUI() {
    // Shows the link button by default by delegating to the one-argument constructor with true.
    this(true);
  }

  public InventoryListListUI(boolean showLinkButton) {
    // Quick search is removed for every subclass whatever the flag, before any button is added.
    getOperationPane().deleteQuickSearchPane();
    if (showLinkButton) {
      btnLink = addLinkButton(WareHouseUtil.getString("InventoryListListUI.Totalby"), new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          new AbstractDetailThread(InventoryListListUI.this) {
            @Override
            public void actionPerformed(Object vo) throws Exception {
              // A null object means there is nothing to show, so no tab is opened.
              if (vo == null) {
                return;
              }
              // The object is cast to InventoryTotalResult, so it must be of that type; the new UI
              // receives it through setVO before it is shown as a tab of the main window.
              InventoryTotalUI ui = new InventoryTotalUI();
              ui.setVO((InventoryTotalResult) vo);
              AbstractMainUI.getInstance().showTab(ui);
            }

            @Override
            public Object queryFromServer() throws ServerActionException {
              // Fetches the inventory total from the warehouse server; a ServerActionException is
              // declared and passed on to the thread rather than caught here.
              return WarehouseServerActionManager.getInstance().getInventoryTotalResult();
            }
          }.execute();
        }

      });
    }
  }

  @Override
  protected Class getVOClass() {
    // Tells the list base class that its rows are InventoryListResult objects.
    return InventoryListResult.class;
  }

  /**
   * (isTotal当父节点为totalBy时需要设为true)
   */
  public static ArrayList<ElementAttribute> initInventoryListListUITableAttribute(boolean isTotal) {
    // Builds the columns in list order; each entry binds a bb2-prefixed property key to a header
    // from WareHouseUtil, and most carry a renderer: one dedicated renderer per stock quantity,
    // cost-controlled renderers for the two costs and a price-controlled one for the list price.
    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    attributes.add(HyperElementTable.createClientProperty("bb2.part", WareHouseUtil.getString("InventoryListResu.Part"), false, new BB2PartWithoutPARenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.part.partPk.partType", WareHouseUtil.getString("InventoryListResult.PartType"), false));
    attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("InventoryListResu.Description"), false, true));
    attributes.add(HyperElementTable.createClientProperty("bb2.buyercode", WareHouseUtil.getString("InventoryListResu.BuyerCode"), false));
    attributes.add(HyperElementTable.createClientProperty("bb2.commodityCode", WareHouseUtil.getString("InventoryListResu.CommodityCode"), false));
    attributes.add(HyperElementTable.createClientProperty("bb2.modelNumber", WareHouseUtil.getString("InventoryListResu.ModelNumber"), false));
    attributes.add(HyperElementTable.createClientProperty("bb2.productCode", WareHouseUtil.getString("InventoryListResu.ProductCode"), false));
    attributes.add(HyperElementTable.createClientProperty("bb2.onhand", WareHouseUtil.getString("InventoryListResu.OnHand"), false, new OnHandRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.inQa", WareHouseUtil.getString("InventoryListResu.InQa"), false, new InQaRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.inWip", WareHouseUtil.getString("InventoryListResu.InWIP"), false, new InWipRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.inSip", WareHouseUtil.getString("InventoryListResu.InSIP"), false, new InSipRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.onLoan", WareHouseUtil.getString("InventoryListResu.OnLoan"), false, new OnLoanRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.inSTO", WareHouseUtil.getString("InventoryListResu.InSTO"), false, new InSTORenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.totalInventory", WareHouseUtil.getString("InventoryListResu.TotalInventory"), false, new RightRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.cost", WareHouseUtil.getString("InventoryListResu.Cost"), false, new CostControlledDecimalRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.standardCost", WareHouseUtil.getString("InventoryListResu.StandardCost"), false, new CostControlledDecimalRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", WareHouseUtil.getString("InventoryListResu.ListPrice"), false, new PriceControlledDecimalRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.totalAvgCost", WareHouseUtil.getString("PartOnhandResult.TotalAvgCost"), false, new CostNumberwithTwoRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("InventoryListResu.Location"), false));
    // The MRP column is the only one that depends on isTotal: true gives key "bb2.text: " with a
    // CenteredRenderer, false gives key "bb2.text:MRP" with an MRPRenderer. Inside each branch the
    // ternary always takes the same arm, since isTotal is already fixed there, and both pass the
    // same trailing false and true.
    if (isTotal) {
      attributes.add(HyperElementTable.createClientProperty("bb2.text: ", WareHouseUtil.getString("InventoryListResu.MRP"), false, isTotal ? new CenteredRenderer()
                                                                                                                                          : new MRPRenderer(), false, true));
    } else {
      attributes.add(HyperElementTable.createClientProperty("bb2.text:MRP", WareHouseUtil.getString("InventoryListResu.MRP"), false, isTotal ? new CenteredRenderer()
                                                                                                                                           : new MRPRenderer(), false, true));
    }
    // The two date columns share DateRenderer and close the list after the MRP column.
    attributes.add(HyperElementTable.createClientProperty("bb2.lastInDate", WareHouseUtil.getString("InventoryListResu.lastInDate"), false, new DateRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.lastOutDate", WareHouseUtil.getString("InventoryListResu.lastOutDate"), false, new DateRenderer()));
    return attributes;
  }
  
  /**
   * The base implementation returns an empty string for every instance; being public and
   * non-final, subclasses can override it.
   */
  public String getPartComeFrom(){
    return "";
  }

}
