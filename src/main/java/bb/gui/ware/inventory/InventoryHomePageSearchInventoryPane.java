/*
 * Builds the thirteen-field home page inventory search form and shows the matching parts as a
 * paged InventoryListListUI with a totals info pane. The result UI reads the fields by index.
 * Three server calls take the same filters: one for a page, one for the row count and one for the
 * cost shown in the info pane. The form order differs from the argument order of those calls, so
 * the index mapping in each call must be checked when fields change.
 */
package bb.gui.ware.inventory;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.base.PartFromWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.InventoryListListUI;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the inventory list: the parts in a range of part numbers (or containing a text),
 * by type, where they come from, description, commodity code, model number and product code;
 * optionally only those on hand, in work in process, in shipping or in inspection. The total
 * cost goes with the list.
 */
public class InventoryHomePageSearchInventoryPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageSearchInventoryPane() {
        // Indexes follow this order: part from 0, part to 1, include part 2, type 3, come from 4,
        // description 5, commodity code 6, model number 7, product code 8. The four check boxes
        // follow: on hand 9, in WIP 10, in SIP 11, in QA 12.
        super(new String[] { WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.PartFrom"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.PartTo"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.IncludePart"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.Type"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.ComeFrom"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.Description"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.CommodityCode"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.ModelNumber"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.ProductCode"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.OnhandOnly"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.InWIPOnly"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.InSIPOnly"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.InQAOnly") },
                new JComponent[] { new JTextField(), new JTextField(), new JTextField(), new PartTypeWithAllComboBox(), new PartFromWithAllComboBox(),
                        new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JCheckBox(), new JCheckBox(), new JCheckBox(),
                        new JCheckBox() },
                WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.SearchInventory"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        InventoryListListUI ui = new InventoryListListUI() {
            // Converts any field value to text with toString; an empty value gives null.
            private String getText(int index) {
                Object value = getValue(index);
                return value == null ? null : value.toString();
            }

            // A box counts as checked only when its value equals Boolean.TRUE; null reads as
            // false.
            private boolean isChecked(int index) {
                return Boolean.TRUE.equals(getValue(index));
            }

            // The code is derived from the client locale each time a query runs, so it follows the
            // locale in effect when the list loads.
            private String getLanguageCode() {
                return ClientUtil.getLanguageCodeByLocale(ClientContext.getLocale());
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Arguments follow the server's order, not the form's. The four check boxes come
                // first, then description (5), part from and to (0, 1), include part (2), type
                // (3), come from (4), commodity code (6), the language code, model number (7) and
                // product code (8).
                return WarehouseServerActionManager.getInstance().findInventoryListResults(isChecked(9), isChecked(10), isChecked(11), isChecked(12),
                        getText(5), getText(0), getText(1), getText(2), getText(3), getText(4), getText(6), getLanguageCode(), getText(7),
                        getText(8), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // Takes exactly the arguments of the page query, so the count covers the same
                // rows.
                return WarehouseServerActionManager.getInstance().getInventoryListResultsCount(isChecked(9), isChecked(10), isChecked(11),
                        isChecked(12), getText(5), getText(0), getText(1), getText(2), getText(3), getText(4), getText(6), getLanguageCode(),
                        getText(7), getText(8));
            }

            // Turns on the info pane for this list; getInfoPane and getInfoPaneData supply its
            // component and its data.
            protected boolean hasInfoPane() {
                return true;
            }

            public ListUIInfoPane getInfoPane() {
                // The totals pane is given this list UI, and a new pane is made on every call.
                return new InventoryTotalTablePane(this);
            }

            public Object getInfoPaneData() throws ServerActionException {
                // Uses the same filters as the page query, in the same order, but without the
                // language code, which the cost call does not take.
                return WarehouseServerActionManager.getInstance().getInventoryListResultsCost(isChecked(9), isChecked(10), isChecked(11),
                        isChecked(12), getText(5), getText(0), getText(1), getText(2), getText(3), getText(4), getText(6), getText(7), getText(8));
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.Inventory");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.Inventory"));
        return ui;
    }
}
