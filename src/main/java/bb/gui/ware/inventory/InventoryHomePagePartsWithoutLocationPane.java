/*
 * Reads a part number and a part type and lists, in pages, the parts that have no location. The
 * list UI combines the two input rows into a PartPK. It passes that key with the page bounds to
 * findPartWithoutLocationList, and to getPartWithoutLocationCount for the total. Rows arrive as
 * PartWithoutLocateResult, the same class the on-hand list uses.
 */
package bb.gui.ware.inventory;

import bb.common.PartPK;
import bb.common.PartWithoutLocateResult;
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
 * Search pane of the parts that have no location, by part.
 */
public class InventoryHomePagePartsWithoutLocationPane extends HomePageMultiRowSearchPane {

    /**
     * Row 0 is the part number and row 1 the type, and the getters below read them by these
     * indexes.
     */
    public InventoryHomePagePartsWithoutLocationPane() {
        super(new String[] { WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.Part"),
                WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.Type") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox() },
                WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.SearchPartsWithoutLocation"));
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
                return PartWithoutLocateResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // A new PartPK is built from the current row values on each call. The count call
                // builds it the same way, so the total matches the pages.
                return WarehouseServerActionManager.getInstance().findPartWithoutLocationList(new PartPK(getPartNumber(), getPartType()), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartWithoutLocationCount(new PartPK(getPartNumber(), getPartType()));
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.PartsWithoutLocation");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.PartsWithoutLocation"));
        return ui;
    }
}
