/*
 * Search pane listing the on-hand records of parts that match a part number, part type and
 * part-from value, with a checkbox that chooses whether zero quantities are included. The returned
 * AbstractListUI of PartOnhandResult rows asks the server for each page and for the total. It
 * reads the four inputs again on each of those calls, and getSearchResultUI makes no server call
 * itself.
 */
package bb.gui.ware.warehouse;

import bb.common.PartOnhandResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Search pane of the locations of a part with what is on hand in each.
 */
public class WarehouseHomePageLookupPartOnhandPane extends HomePageMultiRowSearchPane {

    public WarehouseHomePageLookupPartOnhandPane() {
        super(new String[] { WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.Part"),
                WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.Type"),
                WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.PartFrom"),
                WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.IncludeZeroOnhand") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new PartFromComboBox(),
                        new JCheckBox() },
                WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.LookupOnhand"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            // Input 2 is the PartFromComboBox; its value is cast to String, like the part number
            // and type.
            private String getPartFrom() {
                return (String) getValue(2);
            }

            // Boolean.TRUE.equals treats a null or non-Boolean value as false, so an unset
            // checkbox value counts as not ticked.
            private boolean isIncludeZero() {
                return Boolean.TRUE.equals(getValue(3));
            }

            protected Class getVOClass() {
                return PartOnhandResult.class;
            }

            // Find and count pass the same empty first argument and the same filters, so the total
            // agrees with the pages. Only the find call takes the extra true flag after
            // isIncludeZero().
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findPartOnhandResultsByLocate("", getPartNumber(), getPartType(), getPartFrom(), isIncludeZero(), true, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartOnhandResultsCountByLocate("", getPartNumber(), getPartType(), getPartFrom(), isIncludeZero());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.PartOnhand");
            }
        };
        // The window title and the list header use the same resource key.
        ui.setTitle(WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.PartOnhand"));
        return ui;
    }
}
