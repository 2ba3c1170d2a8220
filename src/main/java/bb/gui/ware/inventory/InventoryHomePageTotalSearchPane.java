/*
 * Fetches the single inventory total result from the server and shows it in an InventoryTotalUI.
 * The pane has no input fields, only its title.
 */
package bb.gui.ware.inventory;

import bb.common.InventoryTotalResult;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.InventoryTotalUI;

/**
 * Opens the total value of the inventory (in the warehouse, in inspection, in work in process,
 * on loan ...) by average and by standard cost.
 */
public class InventoryHomePageTotalSearchPane extends HomePageBaseSearchPane {

    public InventoryHomePageTotalSearchPane() {
        super(WareHouseUtil.getString("InventoryHomePageTotalSearchPane.InventoryTotal"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        InventoryTotalResult total = WarehouseServerActionManager.getInstance().getInventoryTotalResult();
        // When the server has no total, the no-data message is shown over this pane and null is
        // returned instead of a UI.
        if (total == null) {
            CommonUI.showNoData(this);
            return null;
        }
        InventoryTotalUI ui = new InventoryTotalUI();
        ui.setVO(total);
        return ui;
    }
}
