/*
 * Lets the user filter by part number and part type, then opens a paged list of the parts in work
 * in process that match. The constructor passes the row labels, the input components in the same
 * order and the search button text to the base pane. getSearchResultUI then builds a list UI whose
 * private getters read those rows back by position. Rows and the total both come from the
 * WarehouseServerActionManager instance with the same two filters, so the count agrees with the
 * pages.
 */
package bb.gui.ware.inventory;

import bb.common.PartWithWipQtyListResult;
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
 * Search pane of the parts in work in process, by part.
 */
public class InventoryHomePageAllPartInWipSearchPane extends HomePageMultiRowSearchPane {

    /**
     * Labels and components are matched by index: row 0 is the part number and row 1 the type. The
     * getters in getSearchResultUI rely on this order.
     */
    public InventoryHomePageAllPartInWipSearchPane() {
        super(new String[] { WareHouseUtil.getString("InventoryHomePageAllPartInWipSearchPane.Part"),
                WareHouseUtil.getString("InventoryHomePageAllPartInWipSearchPane.Type") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox() },
                WareHouseUtil.getString("InventoryHomePageAllPartInWipSearchPane.SearchPartsInWIP"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            // Casts the row value to String, so the component at index 0 must yield a String or
            // null, or a ClassCastException follows.
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            protected Class getVOClass() {
                return PartWithWipQtyListResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // firstIndex and length pick one page; getTotalCount below must receive the same
                // part number and type for paging to line up.
                return WarehouseServerActionManager.getInstance().findPartWithWipQtyListResults(getPartNumber(), getPartType(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartWithWipQtyListResultsCount(getPartNumber(), getPartType());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageAllPartInWipSearchPane.PartsInWIP");
            }
        };
        // The title and the header title come from the same resource key, so the window and the
        // list header read alike.
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageAllPartInWipSearchPane.PartsInWIP"));
        return ui;
    }
}
