/*
 * Has no filter inputs: the base pane gets only its button text. getSearchResultUI returns a list
 * UI that pages through every cycle count worksheet. queryFromServer fetches length rows starting
 * at firstIndex, and getTotalCount counts all worksheets, both through the
 * WarehouseServerActionManager instance. Each row is a CycleCountStatusVO.
 */
package bb.gui.ware.inventory;

import bb.common.CycleCountStatusVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

/**
 * Lists the cycle count worksheets.
 */
public class InventoryHomePageCycleCount extends HomePageBaseSearchPane {

    public InventoryHomePageCycleCount() {
        super(WareHouseUtil.getString("InventoryHomePageCycleCount.SearchCycleCount"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            protected Class getVOClass() {
                return CycleCountStatusVO.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findCycleWorkSheetListResults(firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // Takes no arguments, so it counts the whole set that queryFromServer divides into
                // pages.
                return WarehouseServerActionManager.getInstance().getCycleWorkSheetListResultsCount();
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageCycleCount.CycleCountWorksheets");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageCycleCount.CycleCountWorksheets"));
        return ui;
    }
}
