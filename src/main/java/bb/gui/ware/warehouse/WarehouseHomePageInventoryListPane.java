/*
 * Search pane whose result is an InventoryListListUI filtered by part number, part type, commodity
 * code and buyer code, the four inputs in that order. getSearchResultUI makes no server call
 * itself. The list it returns asks the server for each page and for the total.
 */
package bb.gui.ware.warehouse;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the inventory list by part, commodity code and buyer code.
 */
public class WarehouseHomePageInventoryListPane extends HomePageMultiRowSearchPane {

    public WarehouseHomePageInventoryListPane() {
        super(new String[] { WareHouseUtil.getString("WarehouseHomePageInventoryListPane.Part"),
                WareHouseUtil.getString("WarehouseHomePageInventoryListPane.Type"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.CommodityCode"),
                WareHouseUtil.getString("WarehouseHomePageInventoryListPane.BuyerCode") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new JTextField(),
                        new JTextField() },
                WareHouseUtil.getString("WarehouseHomePageInventoryListPane.SearchInventoryList"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The getters read the inputs again on each call rather than capturing them when the list
        // is made, and each one casts its value to String.
        InventoryListListUI ui = new InventoryListListUI() {
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            private String getCommodityCode() {
                return (String) getValue(2);
            }

            private String getBuyerCode() {
                return (String) getValue(3);
            }

            // The paged find and the count take the same four filters in the same order, so the
            // total matches the rows that can be paged through. A change to one call needs the
            // same change in the other.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findInventoryListResultsByCommodityCode(getPartNumber(), getPartType(), getCommodityCode(), getBuyerCode(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getInventoryListResultsCountByCommodityCode(getPartNumber(), getPartType(), getCommodityCode(), getBuyerCode());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("WarehouseHomePageInventoryListPane.InventoryList");
            }
        };
        // The window title and the list header use the same resource key.
        ui.setTitle(WareHouseUtil.getString("WarehouseHomePageInventoryListPane.InventoryList"));
        return ui;
    }
}
