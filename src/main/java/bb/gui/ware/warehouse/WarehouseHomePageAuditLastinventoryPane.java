/*
 * Asks the user to confirm, then has the server reset the last inventory date of the parts that
 * match a part number and type, based on their stock moves since a date, and shows the parts it
 * changed. getSearchResultUI reads the three inputs and makes one server call. It keeps the
 * returned keys in a list, and the returned AbstractListUI pages through that list in memory, so
 * paging and the total never go back to the server. It returns null, and so shows no list, when
 * the user declines or nothing changed.
 */
package bb.gui.ware.warehouse;

import bb.common.PartPK;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

/**
 * Sets again the last inventory date of the parts (by part number and type) from their stock
 * moves since a date, and lists the parts it changed.
 */
public class WarehouseHomePageAuditLastinventoryPane extends HomePageMultiRowSearchPane {

    public WarehouseHomePageAuditLastinventoryPane() {
        super(new String[] { WareHouseUtil.getString("WarehouseHomePageAuditLastinventoryPane.Part"),
                WareHouseUtil.getString("WarehouseHomePageAuditLastinventoryPane.Type"),
                WareHouseUtil.getString("WarehouseHomePageAuditLastinventoryPane.SinceDate") },
                new JComponent[] { new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JDatePicker() },
                WareHouseUtil.getString("WarehouseHomePageAuditLastinventoryPane.Audit"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        String partNumber = (String) getValue(getInputComponent(0));
        Object partType = getValue(getInputComponent(1));
        Date since = (Date) getValue(getInputComponent(2));
        // The confirm comes before the server call because that call changes data; answering No
        // leaves everything as it was.
        if (!CommonUI.showYesNoConfirm(this, WareHouseUtil.getString("WarehouseHomePageAuditLastinventoryPane.ConfirmAudit"))) {
            return null;
        }
        // The server result is copied into an ArrayList so that subList can be taken from it for
        // paging. A null part type is passed on as null, and any other selection as its
        // toString().
        final List<PartPK> parts = new ArrayList<PartPK>(WarehouseServerActionManager.getInstance().auditLastInventoryDate(partNumber,
                partType == null ? null : partType.toString(), since));
        if (parts.isEmpty()) {
            CommonUI.showMessage(this, WareHouseUtil.getString("WarehouseHomePageAuditLastinventoryPane.NothingChanged"));
            return null;
        }
        AbstractListUI ui = new AbstractListUI(false) {
            public boolean hasAdvancedSearchPane() {
                return false;
            }

            protected Class getVOClass() {
                return PartPK.class;
            }

            public Collection queryFromServer(int firstIndex, int length) {
                // The end is computed in long so that firstIndex + length cannot overflow int.
                // With 25 parts, firstIndex 20 and length 10 give to 25, so rows 20 to 24 are
                // returned; firstIndex 30 also gives to 25, so an empty list is returned.
                int to = (int) Math.min(parts.size(), (long) firstIndex + length);
                return firstIndex >= to ? new ArrayList<PartPK>() : new ArrayList<PartPK>(parts.subList(firstIndex, to));
            }

            // The total is the size of the captured list, with no server call.
            public int getTotalCount() {
                return parts.size();
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("WarehouseHomePageAuditLastinventoryPane.AuditedParts");
            }
        };
        ui.setTitle(WareHouseUtil.getString("WarehouseHomePageAuditLastinventoryPane.AuditedParts"));
        return ui;
    }
}
