/*
 * A search pane over part number and part type that opens a paged list of parts in transit,
 * fetching pages and the total count from the warehouse server with those two inputs. No value
 * class is given here, so PartWithSITQtyListUI supplies it.
 */
package bb.gui.ware.inventory;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * Search pane of the parts in transit (shipped by a transfer order, not received), by part.
 */
public class InventoryHomePageAllPartInSITSearchPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageAllPartInSITSearchPane() {
        super(new String[] { WareHouseUtil.getString("InventoryHomePageAllPartInSITSearchPane.Part"),
                WareHouseUtil.getString("InventoryHomePageAllPartInSITSearchPane.Type") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox() },
                WareHouseUtil.getString("InventoryHomePageAllPartInSITSearchPane.SearchPartsInSIT"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PartWithSITQtyListUI ui = new PartWithSITQtyListUI() {
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                // The type is passed as selected; unlike the by-date pane, an "ALL" choice is not
                // turned into an empty string.
                return (String) getValue(1);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Both boolean flags are false on every page. The count call passes the same part
                // and type with a single false flag.
                return WarehouseServerActionManager.getInstance().findPartWithSITQtyListResults(getPartNumber(), getPartType(), false, false, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartWithSITQtyListResultsCount(getPartNumber(), getPartType(), false);
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageAllPartInSITSearchPane.PartsInSIT");
            }
        };
        // The window title and the list header use the same text key.
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageAllPartInSITSearchPane.PartsInSIT"));
        return ui;
    }
}
