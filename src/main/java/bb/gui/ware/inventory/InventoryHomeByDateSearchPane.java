/*
 * Collects six inputs: from and to dates, part number, part type, part from and counted by. It
 * turns them into a paged list of inventory adjustment records fetched from the warehouse server.
 * Label i describes input i, and the list UI reads each input back by that index through getValue,
 * so the two arrays and the getters must stay in the same order. The from date starts on the first
 * day of the current month.
 */
package bb.gui.ware.inventory;

import bb.common.InventoryAdjustmentListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.PartFromWithAllComboBox;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the inventory adjustments made between two dates, by part, location and
 * who counted.
 */
public class InventoryHomeByDateSearchPane extends HomePageMultiRowSearchPane {

    public InventoryHomeByDateSearchPane() {
        // Labels, inputs and the button text go to the base pane in one call; adding or moving an
        // input shifts every getValue index below.
        super(new String[] { GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                WareHouseUtil.getString("InventoryHomeByDateSearchPane.Part"),
                WareHouseUtil.getString("InventoryHomeByDateSearchPane.Type"),
                WareHouseUtil.getString("InventoryHomeByDateSearchPane.PartFrom"),
                WareHouseUtil.getString("InventoryHomeByDateSearchPane.CountedBy") },
                new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new PartFromWithAllComboBox(),
                        new JTextField() },
                WareHouseUtil.getString("InventoryHomeByDateSearchPane.SearchAdjustments"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The list UI calls queryFromServer once per page and getTotalCount for the size. Both
        // read the inputs through the same getters and pass the same filter arguments.
        AbstractListUI ui = new AbstractListUI() {
            private Date getFromDate() {
                return (Date) getValue(0);
            }

            private Date getToDate() {
                return (Date) getValue(1);
            }

            private String getPartNumber() {
                return (String) getValue(2);
            }

            // "ALL" part types and part froms take none.
            private String getPartType() {
                return "ALL".equals(getValue(3)) ? "" : (String) getValue(3);
            }

            private String getPartFrom() {
                return "ALL".equals(getValue(4)) ? "" : (String) getValue(4);
            }

            private String getCountedBy() {
                return (String) getValue(5);
            }

            protected Class getVOClass() {
                return InventoryAdjustmentListResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The server takes part number, type, from and counted by before the two dates,
                // not in input order; firstIndex and length select the page.
                return WarehouseServerActionManager.getInstance().findInventoryAdjustmentRecords(getPartNumber(), getPartType(), getPartFrom(), getCountedBy(), getFromDate(), getToDate(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getInventoryAdjustmentRecordsCount(getPartNumber(), getPartType(), getPartFrom(), getCountedBy(), getFromDate(), getToDate());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomeByDateSearchPane.InventoryAdjustments");
            }
        };
        // The window title and the list header use the same text key.
        ui.setTitle(WareHouseUtil.getString("InventoryHomeByDateSearchPane.InventoryAdjustments"));
        return ui;
    }
}
