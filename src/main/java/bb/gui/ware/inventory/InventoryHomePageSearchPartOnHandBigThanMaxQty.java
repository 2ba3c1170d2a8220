/*
 * Builds a home page search form for product code and commodity code, and lists the parts whose on
 * hand quantity is greater than their maximum quantity in an InventoryListListUI. Both text fields
 * are read by position and passed to a page query and to a matching count query on the server.
 */
package bb.gui.ware.inventory;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.InventoryListListUI;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the parts with more on hand than their maximum quantity, by product and
 * commodity code.
 */
public class InventoryHomePageSearchPartOnHandBigThanMaxQty extends HomePageMultiRowSearchPane {

    public InventoryHomePageSearchPartOnHandBigThanMaxQty() {
        // The labels reuse the keys of the inventory search pane; product code is index 0 and
        // commodity code is index 1.
        super(new String[] { WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.ProductCode"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.CommodityCode") },
                new JComponent[] { new JTextField(),
                        new JTextField() },
                WareHouseUtil.getString("InventoryHomePageSearchPartOnHandBigThanMaxQty.SearchPartOnHandMaxQty"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // This list is built with false, while the main inventory search builds the same UI with
        // its no-argument constructor.
        InventoryListListUI ui = new InventoryListListUI(false) {
            private String getProductCode() {
                // Casts the text field value to String, reading it again on every call.
                return (String) getValue(0);
            }

            private String getCommodityCode() {
                return (String) getValue(1);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The page bounds are passed to the server unchanged.
                return WarehouseServerActionManager.getInstance().findInventoryListResultGTMaxQty(getProductCode(), getCommodityCode(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // Takes the same two filters as the page query, so the total covers the same rows.
                return WarehouseServerActionManager.getInstance().getInventoryListResultGTMaxQtyCount(getProductCode(), getCommodityCode());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageSearchPartOnHandBigThanMaxQty.SearchPartOnHandMaxQty");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageSearchPartOnHandBigThanMaxQty.SearchPartOnHandMaxQty"));
        return ui;
    }
}
