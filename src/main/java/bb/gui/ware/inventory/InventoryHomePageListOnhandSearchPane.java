/*
 * Filters parts by number, type and an only-with-on-hand checkbox, then opens a paged list of
 * their on-hand quantities. The constructor sets the three rows in that order, and the list UI
 * reads them back by index. Unlike the other part searches here, it passes the checkbox flag first
 * to findPartWithOnHandList and getPartWithOnHandCount. Rows arrive as PartWithoutLocateResult,
 * the same class the parts-without-location pane uses.
 */
package bb.gui.ware.inventory;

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

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Search pane of the parts with their quantity on hand, by part; optionally only those with
 * something on hand.
 */
public class InventoryHomePageListOnhandSearchPane extends HomePageMultiRowSearchPane {

    /**
     * The row indexes 0, 1 and 2 used by the list getters follow this array order.
     */
    public InventoryHomePageListOnhandSearchPane() {
        super(new String[] { WareHouseUtil.getString("InventoryHomePageListOnhandSearchPane.Part"),
                WareHouseUtil.getString("InventoryHomePageListOnhandSearchPane.Type"),
                WareHouseUtil.getString("InventoryHomePageListOnhandSearchPane.OnlyWithOnhand") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new JCheckBox() },
                WareHouseUtil.getString("InventoryHomePageListOnhandSearchPane.SearchOnhand"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            private boolean isChecked() {
                // A null or non-Boolean value counts as unchecked and gives false.
                return Boolean.TRUE.equals(getValue(2));
            }

            protected Class getVOClass() {
                return PartWithoutLocateResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The flag comes before the part number and type here, so the argument order
                // differs from the other part searches. The count call must receive the same three
                // values for the pages to line up with the total.
                return WarehouseServerActionManager.getInstance().findPartWithOnHandList(isChecked(), getPartNumber(), getPartType(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartWithOnHandCount(isChecked(), getPartNumber(), getPartType());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageListOnhandSearchPane.PartsOnhand");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageListOnhandSearchPane.PartsOnhand"));
        return ui;
    }
}
