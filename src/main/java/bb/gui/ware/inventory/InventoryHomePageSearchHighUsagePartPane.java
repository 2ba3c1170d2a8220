/*
 * Takes no filter inputs: the constructor passes only the button text. getSearchResultUI builds a
 * list UI that fetches high usage part results from WarehouseServerActionManager one page at a
 * time, starting at firstIndex for length rows. getHighUsagePartResultsCount gives the size of the
 * same set so the list can page through it. Each row is a HighUsagePartResult.
 */
package bb.gui.ware.inventory;

import bb.common.HighUsagePartResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Lists the parts used most.
 */
public class InventoryHomePageSearchHighUsagePartPane extends HomePageBaseSearchPane {

    public InventoryHomePageSearchHighUsagePartPane() {
        super(WareHouseUtil.getString("InventoryHomePageSearchHighUsagePartPane.SearchHighUsagePart"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            protected Class getVOClass() {
                return HighUsagePartResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findHighUsagePartResults(firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // Takes no filters, so it counts the same set that queryFromServer pages through.
                return WarehouseServerActionManager.getInstance().getHighUsagePartResultsCount();
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageSearchHighUsagePartPane.HighUsagePart");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageSearchHighUsagePartPane.HighUsagePart"));
        return ui;
    }
}
