/*
 * Lists the work orders for the vendor or department and the status picked on a two-input home
 * page search. getSearchResultUI builds a list whose query, count and header each read the inputs
 * again on every call, so all three follow the current values. Query and count pass the same three
 * filters, which keeps the total in step with the pages.
 */
package bb.gui.wo.workorder;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * Home page search that lists the work orders of the vendor or department picked, in the status
 * chosen (open at first).
 */
public class WorkOrderHomePageOpenByVendorIDSearchPane extends HomePageDoubleRowSearchPane {

    public WorkOrderHomePageOpenByVendorIDSearchPane() {
        // Labels and components go in matching order, so input 0 is the address pick and input 1
        // the status box, as the getValue indices below assume.
        super(ClientUtil.getAddressDescriptionID(true, true),
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Status"),
                new AddressBrowserPickPane(new String[] { Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT }),
                new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "CANCELLED", "ALL" }),
                WorkOrderUtil.getString("WorkOrderHomePageOpenByVendorIDSearchPane.SearchWObyVendorID"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderListUI ui = new WorkOrderListUI(false) {
            private String getVendorId() {
                Object id = getValue(0);
                // No pick sends an empty string; otherwise the id is trimmed and uppercased, so "
                // v100 " is sent as "V100".
                return id == null ? "" : id.toString().trim().toUpperCase();
            }

            private String[] getStatus() {
                Object status = getValue(1);
                // No status gives a null array, not an empty one; a choice of OPEN becomes the
                // one-element array {"OPEN"}.
                return status == null ? null : new String[] { status.toString() };
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The first filter is always empty here; only status and vendor come from the
                // inputs.
                return WorkOrderServerActionManager.getInstance().findWorkOrderListResults("", getStatus(), getVendorId(),
                        firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getWorkOrderListResultsCount("", getStatus(), getVendorId());
            }

            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageOpenByVendorIDSearchPane.WOsOfVendor",
                        new Object[] { getVendorId(), getValue(1) });
            }
        };
        ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageOpenByVendorIDSearchPane.Title"));
        return ui;
    }
}
