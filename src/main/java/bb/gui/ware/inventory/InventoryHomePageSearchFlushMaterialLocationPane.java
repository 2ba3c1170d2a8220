/*
 * Filters by part number, part type and an only-backflush-location checkbox, then opens a paged
 * list of on-hand quantities for backflush materials. The constructor fixes the row order, and the
 * list UI reads the rows back by index. It passes all three, in the same order, to
 * findBackfulshMaterialPartOnhandResults for a page and to
 * getBackflushMaterialPartOnhandResultsCount for the total. Rows are PartOnhandResult values.
 */
package bb.gui.ware.inventory;

import bb.common.PartOnhandResult;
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
 * Search pane of the on hand quantities of the backflush materials, optionally only in the
 * backflush locations.
 */
public class InventoryHomePageSearchFlushMaterialLocationPane extends HomePageMultiRowSearchPane {

    /**
     * The indexes 0, 1 and 2 read by the list getters follow this array order.
     */
    public InventoryHomePageSearchFlushMaterialLocationPane() {
        super(new String[] { WareHouseUtil.getString("InventoryHomePageSearchFlushMaterialLocationPane.Part"),
                WareHouseUtil.getString("InventoryHomePageSearchFlushMaterialLocationPane.Type"),
                WareHouseUtil.getString("InventoryHomePageSearchFlushMaterialLocationPane.OnlyBackflushLocation") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new JCheckBox() },
                WareHouseUtil.getString("InventoryHomePageSearchFlushMaterialLocationPane.SearchFlushMaterial"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            private boolean isOnlyBackflush() {
                // A null or non-Boolean value reads as false, so an untouched checkbox passes
                // false.
                return Boolean.TRUE.equals(getValue(2));
            }

            protected Class getVOClass() {
                return PartOnhandResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // This call and the count get the same part number, type and flag, so the total
                // agrees with the pages; only this one adds firstIndex and length.
                return WarehouseServerActionManager.getInstance().findBackfulshMaterialPartOnhandResults(getPartNumber(), getPartType(), isOnlyBackflush(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getBackflushMaterialPartOnhandResultsCount(getPartNumber(), getPartType(), isOnlyBackflush());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageSearchFlushMaterialLocationPane.FlushMaterialLocation");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageSearchFlushMaterialLocationPane.FlushMaterialLocation"));
        return ui;
    }
}
