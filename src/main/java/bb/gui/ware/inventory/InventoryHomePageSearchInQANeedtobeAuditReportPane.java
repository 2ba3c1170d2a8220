/*
 * Builds a home page search form for part, part type and where the part comes from. It shows the
 * parts in quality inspection that need an audit as a paged list. getSearchResultUI returns a list
 * UI whose getters read the form fields by position. The server does the paging: queryFromServer
 * passes the page bounds, and getTotalCount asks for a separate count with the same three filters.
 */
package bb.gui.ware.inventory;

import bb.common.AuditPartInQAResult;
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
 * Search pane of the parts in quality inspection whose quantities need an audit.
 */
public class InventoryHomePageSearchInQANeedtobeAuditReportPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageSearchInQANeedtobeAuditReportPane() {
        // The component order sets the indexes read by the getters below: part 0, type 1, part
        // from 2.
        super(new String[] { WareHouseUtil.getString("InventoryHomePageSearchInQANeedtobeAuditReportPane.Part"),
                WareHouseUtil.getString("InventoryHomePageSearchInQANeedtobeAuditReportPane.Type"),
                WareHouseUtil.getString("InventoryHomePageSearchInQANeedtobeAuditReportPane.PartFrom") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new PartFromWithAllComboBox() },
                WareHouseUtil.getString("InventoryHomePageSearchInQANeedtobeAuditReportPane.SearchInQAAudit"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            // Nothing is cached; each getter calls getValue anew and casts the result to String,
            // so a query uses the field's current value.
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
                return AuditPartInQAResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The page bounds are passed to the server unchanged.
                return WarehouseServerActionManager.getInstance().findTotalAuditPartInQA(getPartNumber(), getPartType(), getPartFrom(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // The count takes the same three filters as the page query, so both describe the
                // same result set.
                return WarehouseServerActionManager.getInstance().getTotalAuditPartInQACount(getPartNumber(), getPartType(), getPartFrom());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageSearchInQANeedtobeAuditReportPane.InQAAudit");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageSearchInQANeedtobeAuditReportPane.InQAAudit"));
        return ui;
    }
}
