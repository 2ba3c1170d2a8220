/*
 * Takes a since-date and a show-zero checkbox and lists the inventory not used since that date,
 * fetched from the server a page at a time. The list UI reads row 0 as a Date and row 1 as a flag.
 * It passes both to the Date versions of findInventoryNotUsedInMonthsResults and its count. These
 * return InventoryNotUsedInMonthsResult rows, the same result type the months-based pane lists.
 */
package bb.gui.ware.inventory;

import bb.common.InventoryNotUsedInMonthsResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Search pane of the inventory not used since a date, optionally with the parts that have
 * nothing on hand.
 */
public class InventoryHomePageInventoryNotUsedByMonthPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageInventoryNotUsedByMonthPane() {
        // The second label, and the header and title below, use the months-based pane's resource
        // keys, so both panes show the same wording there.
        super(new String[] { WareHouseUtil.getString("InventoryHomePageInventoryNotUsedByMonthPane.SinceDate"),
                WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.ShowZeroOnhandItems") },
                new JComponent[] { new JDatePicker(),
                        new JCheckBox() },
                WareHouseUtil.getString("InventoryHomePageInventoryNotUsedByMonthPane.SearchInventoryNotUsed"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private Date getFromDate() {
                // The cast assumes the date picker yields a Date or null.
                return (Date) getValue(0);
            }

            private boolean isShowZero() {
                // A null or non-Boolean value reads as false.
                return Boolean.TRUE.equals(getValue(1));
            }

            protected Class getVOClass() {
                return InventoryNotUsedInMonthsResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // This call and getTotalCount get the same date and flag, so the total matches the
                // pages fetched.
                return WarehouseServerActionManager.getInstance().findInventoryNotUsedInMonthsResults(getFromDate(), isShowZero(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getInventoryNotUsedInMonthsResultsCount(getFromDate(), isShowZero());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.InventoryNotUsed");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageInventoryNotUsedPane.InventoryNotUsed"));
        return ui;
    }
}
