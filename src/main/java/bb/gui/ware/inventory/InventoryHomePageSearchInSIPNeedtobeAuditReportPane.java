/*
 * Builds a home page search form for part, part type and where the part comes from, and lists the
 * parts in shipping in process that need an audit. getSearchResultUI returns a list UI whose
 * getters read the form fields by position. Pages come from findInSipAuditReport with the
 * requested bounds. The total comes from the same call, asked for every row.
 */
package bb.gui.ware.inventory;

import bb.common.InSipAudittListResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromWithAllComboBox;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * Search pane of the parts in shipping in process whose quantities need an audit.
 */
public class InventoryHomePageSearchInSIPNeedtobeAuditReportPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageSearchInSIPNeedtobeAuditReportPane() {
        // The component order sets the indexes read by the getters below: part 0, type 1, part
        // from 2.
        super(new String[] { WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.Part"),
                WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.Type"),
                WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.PartFrom") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new PartFromWithAllComboBox() },
                WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.SearchInSIPAudit"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            // Each getter calls getValue anew and casts the result to String, so every query uses
            // the field's current value.
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            private String getPartFrom() {
                return (String) getValue(2);
            }

            protected Class getVOClass() {
                return InSipAudittListResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The page bounds are passed to the server unchanged.
                return WarehouseServerActionManager.getInstance().findInSipAuditReport(getPartNumber(), getPartType(), getPartFrom(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // There is no separate count call. The query runs from row 0 with
                // Integer.MAX_VALUE as its length, and the size of the returned collection is the
                // total. If the server returns 37 rows, the total is 37, and the filters always
                // match those of the page query.
                return WarehouseServerActionManager.getInstance().findInSipAuditReport(getPartNumber(), getPartType(), getPartFrom(), 0, Integer.MAX_VALUE).size();
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.InSIPAudit");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.InSIPAudit"));
        return ui;
    }
}
