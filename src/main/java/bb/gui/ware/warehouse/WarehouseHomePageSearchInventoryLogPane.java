/*
 * Search pane of inventory log rows filtered by part number, part type, part-from, operator,
 * location, a date range and a flag for listing other locations. A static entry opens the log of
 * one part with no filters. In getSearchResultUI, the returned list reads the eight inputs by
 * index each time it pages or counts, so the same filter values reach both server calls.
 * showInventoryLog builds its list around one fixed BB2Part and opens it in a tab of the main
 * window itself rather than returning it.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Part;
import bb.common.LogInventoryListResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.PartFromComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the inventory log (every move in and out of stock) between two dates, by part,
 * where it comes from, who made the change and location; optionally with the other locations of
 * the same parts. showInventoryLog opens the log of one part.
 */
public class WarehouseHomePageSearchInventoryLogPane extends HomePageMultiRowSearchPane {

    public WarehouseHomePageSearchInventoryLogPane() {
        // The from-date picker starts at ClientUtil.getMonthFirstDay(), and the to-date picker is
        // created with no date given.
        super(new String[] { WareHouseUtil.getString("WarehouseHomePageSearchInventoryLogPane.Part"),
                WareHouseUtil.getString("WarehouseHomePageSearchInventoryLogPane.Type"),
                WareHouseUtil.getString("WarehouseHomePageSearchInventoryLogPane.PartFrom"),
                WareHouseUtil.getString("WarehouseHomePageSearchInventoryLogPane.Operator"),
                WareHouseUtil.getString("WarehouseHomePageSearchInventoryLogPane.Location"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                WareHouseUtil.getString("WarehouseHomePageSearchInventoryLogPane.ListOtherLocations") },
                new JComponent[] { new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox(), new JTextField(),
                        new JTextField(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new JCheckBox() },
                WareHouseUtil.getString("WarehouseHomePageSearchInventoryLogPane.SearchInventoryLog"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            // Any input value is turned into text with toString(), so combo items that are not
            // Strings still pass as text. A null value stays null rather than becoming the string
            // "null".
            private String getText(int index) {
                Object value = getValue(index);
                return value == null ? null : value.toString();
            }

            private Date getDate(int index) {
                return (Date) getValue(index);
            }

            // Index 7 is the checkbox; a null or non-Boolean value counts as not ticked.
            private boolean isListOtherLocations() {
                return Boolean.TRUE.equals(getValue(7));
            }

            protected Class getVOClass() {
                return LogInventoryListResult.class;
            }

            // The arguments go in this order: part number, part type, part-from, operator,
            // location, from date, to date, then the flag. The count call below must keep the same
            // order so that totals match pages.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findLogInventoryByPartLike(getText(0), getText(1), getText(2), getText(3),
                        getText(4), getDate(5), getDate(6), isListOtherLocations(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getLogInventoryCountByPartLike(getText(0), getText(1), getText(2), getText(3),
                        getText(4), getDate(5), getDate(6), isListOtherLocations());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("WarehouseHomePageSearchInventoryLogPane.InventoryLog");
            }
        };
        ui.setTitle(WareHouseUtil.getString("WarehouseHomePageSearchInventoryLogPane.InventoryLog"));
        return ui;
    }

    /**
     * Opens the inventory log of the part as a tab.
     */
    public static void showInventoryLog(String partNumber, String partType, String partFrom) {
        // The part is made once and captured by the list, so every page and the total refer to the
        // same part.
        final BB2Part part = new BB2Part(partNumber, partType, partFrom);
        AbstractListUI ui = new AbstractListUI() {
            protected Class getVOClass() {
                return LogInventoryListResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findLogInventoryByPart(part, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getLogInventoryCountByPart(part);
            }

            public String getHeaderTitle() {
                // The header takes the number from the key of the captured part, while the title
                // below uses the partNumber argument as passed.
                return WareHouseUtil.getString("WarehouseHomePageSearchInventoryLogPane.InventoryLog") + " " + part.getPartPk().getPartNumber();
            }
        };
        ui.setTitle(WareHouseUtil.getString("WarehouseHomePageSearchInventoryLogPane.InventoryLog") + " " + partNumber);
        AbstractMainUI.getInstance().showTab(ui);
    }
}
