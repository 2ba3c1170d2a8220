/*
 * A single-button search pane that opens a paged list of parts with quantity in quality
 * inspection. Each page and the total count are fetched from the warehouse server without user
 * filters.
 */
package bb.gui.ware.inventory;

import bb.common.PartWithQAQtyListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Lists the parts in quality inspection.
 */
public class InventoryHomePageAllPartInQASearchPane extends HomePageBaseSearchPane {

    public InventoryHomePageAllPartInQASearchPane() {
        super(WareHouseUtil.getString("InventoryHomePageAllPartInQASearchPane.SearchPartsInQA"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            protected Class getVOClass() {
                return PartWithQAQtyListResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Only the page call takes the boolean, always false here; the count call takes no
                // arguments.
                return WarehouseServerActionManager.getInstance().findPartWithQAQtyListResults(false, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartWithQAQtyListResultsCount();
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageAllPartInQASearchPane.PartsInQA");
            }
        };
        // The window title and the list header share one text key.
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageAllPartInQASearchPane.PartsInQA"));
        return ui;
    }
}
