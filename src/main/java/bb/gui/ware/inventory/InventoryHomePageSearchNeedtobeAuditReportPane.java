/*
 * Builds a home page search form for part and part type, and lists the parts whose on hand
 * quantity needs an audit as a paged list of AuditOnDemandResult rows. The result UI reads the two
 * fields by position. The server handles paging through findAllOnHandAudit and counting through
 * getAllOnHandAuditCount, both with the same two filters.
 */
package bb.gui.ware.inventory;

import bb.common.AuditOnDemandResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * Search pane of the parts whose on hand quantities need an audit.
 */
public class InventoryHomePageSearchNeedtobeAuditReportPane extends HomePageMultiRowSearchPane {

    public InventoryHomePageSearchNeedtobeAuditReportPane() {
        // Index 0 is the part field and index 1 the type field, as read by the getters below.
        super(new String[] { WareHouseUtil.getString("InventoryHomePageSearchNeedtobeAuditReportPane.Part"),
                WareHouseUtil.getString("InventoryHomePageSearchNeedtobeAuditReportPane.Type") },
                new JComponent[] { new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox() },
                WareHouseUtil.getString("InventoryHomePageSearchNeedtobeAuditReportPane.SearchOnHandAudit"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        AbstractListUI ui = new AbstractListUI() {
            // Casts the value to String; nothing is cached, so each query uses the field's current
            // value.
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            protected Class getVOClass() {
                return AuditOnDemandResult.class;
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The page bounds are passed to the server unchanged.
                return WarehouseServerActionManager.getInstance().findAllOnHandAudit(getPartNumber(), getPartType(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                // Takes the same two filters as the page query, so the total matches the rows that
                // can be paged through.
                return WarehouseServerActionManager.getInstance().getAllOnHandAuditCount(getPartNumber(), getPartType());
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryHomePageSearchNeedtobeAuditReportPane.OnHandAudit");
            }
        };
        ui.setTitle(WareHouseUtil.getString("InventoryHomePageSearchNeedtobeAuditReportPane.OnHandAudit"));
        return ui;
    }
}
