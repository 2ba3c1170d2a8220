/*
 * Builds a home page search form for a location, part, part type, part source and two options, and
 * lists what is on hand as a paged list of PartOnhandResult rows. The result UI reads the six form
 * fields by position through getText and isChecked. Page and count calls go to the server with
 * those values. The header title adds the location typed in the form to the fixed title.
 */
package bb.gui.ware.inventory;

import bb.common.PartOnhandResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of what is on hand in a location (a part of its name), by part; optionally with the
 * locations that hold nothing and the other locations of the same parts.
 */
public class InventoryHomePageSearchInventoryByLocationPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageSearchInventoryByLocationPane() {
        // The indexes used below follow this order: location 0, part 1, type 2, part from 3,
        // include zero on hand 4, list other locations 5.
        super(new String[] { WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.Location"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.Part"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.Type"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.PartFrom"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.IncludeZeroOnhand"),
                WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.ListOtherLocations") },
                new JComponent[] { new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox(),
                        new JCheckBox(), new JCheckBox() },
                WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.SearchInventoryByLocation"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            // Unlike a cast, toString accepts a field value of any type; an empty value stays
            // null.
            private String getText(int index) {
                Object value = getValue(index);
                return value == null ? null : value.toString();
            }

            // Only Boolean.TRUE counts as checked; null or any other value reads as false.
            private boolean isChecked(int index) {
                return Boolean.TRUE.equals(getValue(index));
            }

            protected Class getVOClass() {
                return PartOnhandResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Both check boxes go to the page query, in the order the form lists them.
                return WarehouseServerActionManager.getInstance().findPartOnhandResultsByLocate(getText(0), getText(1), getText(2), getText(3),
                        isChecked(4), isChecked(5), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // The count takes the zero on hand option (index 4) but not the other locations
                // option (index 5).
                return WarehouseServerActionManager.getInstance().getPartOnhandResultsCountByLocate(getText(0), getText(1), getText(2),
                        getText(3), isChecked(4));
            }

            public String getHeaderTitle() {
                // The title is built on each call from the current location text. With location A1
                // it becomes the fixed text, a space and A1; with a null or empty location only
                // the fixed text is shown. The title set with setTitle below never includes the
                // location.
                String location = getText(0);
                return WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.InventoryByLocation")
                        + (location == null || location.length() == 0 ? "" : " " + location);
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.InventoryByLocation"));
        return ui;
    }
}
