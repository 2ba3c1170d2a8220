/*
 * Home-page entry with no inputs that opens DepartmentLocationUI already filled with every
 * department location from the server.
 */
package bb.gui.ware.inventory.departLocation;

import bb.common.DepartmentLocationForBackflushVO;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;

/**
 * Opens the locations departments draw their backflushed material from.
 */
public class InventoryHomePageAllDepartmentLocationSearchPane extends HomePageBaseSearchPane {

    public InventoryHomePageAllDepartmentLocationSearchPane() {
        super(WareHouseUtil.getString("InventoryHomePageAllDepartmentLocationSearchPane.AllDepartmentLocation"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        DepartmentLocationUI ui = new DepartmentLocationUI();
        // All rows are fetched from index 0 with Integer.MAX_VALUE as the limit before the window
        // is returned; a ServerActionException propagates, and then no window is returned.
        ui.setVO(new ArrayList<DepartmentLocationForBackflushVO>(WarehouseServerActionManager.getInstance().findAllDepartmentLocationForBackflushs(0,
                Integer.MAX_VALUE)));
        return ui;
    }
}
