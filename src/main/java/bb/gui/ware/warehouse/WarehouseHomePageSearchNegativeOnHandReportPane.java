/*
 * Search pane of PartOnhandResult rows for part numbers in a range typed into two plain text
 * fields, optionally narrowed by part type. getSearchResultUI makes no server call itself. The
 * returned list reads the three inputs again on each page and count request and passes them to the
 * server in the order from, to, type.
 */
package bb.gui.ware.warehouse;

import bb.common.PartOnhandResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Search pane of the locations whose quantity on hand is below zero, in a range of part
 * numbers.
 */
public class WarehouseHomePageSearchNegativeOnHandReportPane extends HomePageMultiRowSearchPane {

    public WarehouseHomePageSearchNegativeOnHandReportPane() {
        super(new String[] { WareHouseUtil.getString("WarehouseHomePageSearchNegativeOnHandReportPane.PartFrom"),
                WareHouseUtil.getString("WarehouseHomePageSearchNegativeOnHandReportPane.PartTo"),
                WareHouseUtil.getString("WarehouseHomePageSearchNegativeOnHandReportPane.Type") },
                new JComponent[] { new JTextField(),
                        new JTextField(),
                        new PartTypeWithAllComboBox() },
                WareHouseUtil.getString("WarehouseHomePageSearchNegativeOnHandReportPane.SearchNegativeOnHand"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            // Input 0 is the start of the part number range and input 1 is its end; both are cast
            // to String.
            private String getPartNumberFrom() {
                return (String) getValue(0);
            }

            private String getPartNumberTo() {
                return (String) getValue(1);
            }

            private String getPartType() {
                return (String) getValue(2);
            }

            protected Class getVOClass() {
                return PartOnhandResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Find and count take the same range and type, so the total matches the pages.
                // Only find takes the extra false flag.
                return WarehouseServerActionManager.getInstance().findNegativePartOnhandResults(getPartNumberFrom(), getPartNumberTo(), getPartType(), false, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getNegativePartOnhandResultsCount(getPartNumberFrom(), getPartNumberTo(), getPartType());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("WarehouseHomePageSearchNegativeOnHandReportPane.NegativeOnHand");
            }
        };
        // The window title and the list header use the same resource key.
        ui.setTitle(WareHouseUtil.getString("WarehouseHomePageSearchNegativeOnHandReportPane.NegativeOnHand"));
        return ui;
    }
}
