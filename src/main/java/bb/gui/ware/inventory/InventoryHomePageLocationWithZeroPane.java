/*
 * Takes a part number and type and lists, a page at a time, the on-hand records of that part that
 * hold zero. The list UI reads the two input rows and wraps them into a PartPK. It passes that key
 * to findPartOnhandIsZeroByPart for a page and to getPartOnhandIsZeroByPartCount for the total.
 * Each row is a PartOnhandVO.
 */
package bb.gui.ware.inventory;

import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * Search pane of the locations of a part that hold nothing.
 */
public class InventoryHomePageLocationWithZeroPane extends HomePageMultiRowSearchPane {

    /**
     * Row 0 is the part number and row 1 the type, which are the indexes read back in
     * getSearchResultUI.
     */
    public InventoryHomePageLocationWithZeroPane() {
        super(new String[] { WareHouseUtil.getString("InventoryHomePageLocationWithZeroPane.Part"),
                WareHouseUtil.getString("InventoryHomePageLocationWithZeroPane.Type") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox() },
                WareHouseUtil.getString("InventoryHomePageLocationWithZeroPane.SearchLocationsWithZero"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            protected Class getVOClass() {
                return PartOnhandVO.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // A fresh PartPK is built from the current inputs on each call, so the page query
                // and the count use the same key. The String casts above assume both components
                // yield Strings or null.
                return WarehouseServerActionManager.getInstance().findPartOnhandIsZeroByPart(new PartPK(getPartNumber(), getPartType()), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartOnhandIsZeroByPartCount(new PartPK(getPartNumber(), getPartType()));
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageLocationWithZeroPane.LocationsWithZero");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageLocationWithZeroPane.LocationsWithZero"));
        return ui;
    }
}
