/*
 * Reads four inputs (part number, part type, a date and an on-hand-only checkbox) and lists
 * inventory as of that date, fetched from the server a page at a time. The constructor fixes the
 * row order, and the anonymous list UI reads each row back by that index through getValue.
 * queryFromServer and getTotalCount pass the same four filters to WarehouseServerActionManager so
 * the count matches the rows; only the first adds firstIndex and length.
 */
package bb.gui.ware.inventory;

import bb.common.HistoricalInventoryVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Search pane of the inventory as it was on a date, by part.
 */
public class InventoryHomePageHistoryInventorySearchPane extends HomePageMultiRowSearchPane {

    /**
     * Rows are indexed 0 part, 1 type, 2 date and 3 checkbox; changing this order means changing
     * the indexes in getSearchResultUI as well.
     */
    public InventoryHomePageHistoryInventorySearchPane() {
        super(new String[] { WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.Part"),
                WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.Type"),
                WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.Date"),
                WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.ShowOnHandOnly") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new JDatePicker(),
                        new JCheckBox() },
                WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.SearchHistoricalInventory"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            private Date getDate() {
                // The cast assumes the date picker yields a Date or null; any other type throws
                // ClassCastException.
                return (Date) getValue(2);
            }

            private boolean isShowOnHand() {
                // Boolean.TRUE.equals treats null or any non-Boolean value as unchecked, so an
                // unset checkbox gives false instead of a NullPointerException.
                return Boolean.TRUE.equals(getValue(3));
            }

            protected Class getVOClass() {
                return HistoricalInventoryVO.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The part number and type are passed as raw strings, not wrapped in a PartPK as
                // some other part searches do.
                return WarehouseServerActionManager.getInstance().findHistoricalInventorys(getPartNumber(), getPartType(), getDate(), isShowOnHand(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getHistoricalInventorysCount(getPartNumber(), getPartType(), getDate(), isShowOnHand());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.HistoricalInventory");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.HistoricalInventory"));
        return ui;
    }
}
