/*
 * A search pane over part number and part type that opens a paged list of parts in storage at
 * others. Each page and the total count are fetched from the warehouse server with those two
 * inputs, and rows are read as PartWithSTOQtyListResult.
 */
package bb.gui.ware.inventory;

import bb.common.PartWithSTOQtyListResult;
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
 * Search pane of the parts in storage at others, by part.
 */
public class InventoryHomePageAllPartInSTOSearchPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageAllPartInSTOSearchPane() {
        super(new String[] { WareHouseUtil.getString("InventoryHomePageAllPartInSTOSearchPane.Part"),
                WareHouseUtil.getString("InventoryHomePageAllPartInSTOSearchPane.Type") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox() },
                WareHouseUtil.getString("InventoryHomePageAllPartInSTOSearchPane.SearchPartsInSTO"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                // The type is passed as selected; an "ALL" choice is not turned into an empty
                // string here, unlike the by-date pane.
                return (String) getValue(1);
            }

            protected Class getVOClass() {
                return PartWithSTOQtyListResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Both boolean flags are false on every page. The count call passes the same part
                // and type with a single false flag.
                return WarehouseServerActionManager.getInstance().findPartWithSTOQtyListResults(getPartNumber(), getPartType(), false, false, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartWithSTOQtyListResultsCount(getPartNumber(), getPartType(), false);
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageAllPartInSTOSearchPane.PartsInSTO");
            }
        };
        // The window title and the list header use the same text key.
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageAllPartInSTOSearchPane.PartsInSTO"));
        return ui;
    }
}
