/*
 * A single-button search pane that opens a paged list of parts in shipping in process. Each page
 * and the total count are fetched from the warehouse server without user filters.
 */
package bb.gui.ware.inventory;

import bb.common.PartWithSipQtyListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Lists the parts in shipping in process (shipped, not invoiced).
 */
public class InventoryHomePageAllPartInSipSearchPane extends HomePageBaseSearchPane {

    public InventoryHomePageAllPartInSipSearchPane() {
        super(WareHouseUtil.getString("InventoryHomePageAllPartInSipSearchPane.SearchPartsInSIP"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            protected Class getVOClass() {
                return PartWithSipQtyListResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Only the page call takes the boolean, always false here; the count call takes no
                // arguments.
                return WarehouseServerActionManager.getInstance().findPartWithSipQtyListResults(false, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartWithSipQtyListResultsCount();
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageAllPartInSipSearchPane.PartsInSIP");
            }
        };
        // The window title and the list header share one text key.
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageAllPartInSipSearchPane.PartsInSIP"));
        return ui;
    }
}
