/*
 * Provides a two-row home page search, a vendor picker and a status list, whose result is a
 * request for quote message list filtered by that vendor id and status. Both values are read when
 * the search runs and are passed to the message list's create factory.
 */
package bb.gui.pur.vg;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.rfq.RfqMessageListUI;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

/**
 * Home page search for the request for quote messages of a vendor (all vendors for an empty id) in one status
 * (all for ALL).
 */
public class VgHomePageSearchRfqMessageByStatusPane extends HomePageDoubleRowSearchPane {

    public VgHomePageSearchRfqMessageByStatusPane() {
        // The first status, "ALL", is not passed on as a status: getSearchResultUI turns it into a
        // null filter.
        super(PurchasingUtil.getString("VgHomePageSearchRfqMessageByStatusPane.VendorID"), PurchasingUtil.getString("VgHomePageSearchRfqMessageByStatusPane.Status"),
                new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR),
                new GeneralStatusComboBox(new String[] { "ALL", "NEW", "PENDING", "VENDOR APPROVED", "ACCEPTED",
                        "REFUSED" }), PurchasingUtil.getString("VgHomePageSearchRfqMessageByStatusPane.SearchRFQMessage"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        String vendorId = ((AddressBrowserPickPane) getComponentOne()).getText().trim().toUpperCase();
        Object selected = ((GeneralStatusComboBox) getComponentTwo()).getSelectedItem();
        // No selection is treated the same as "ALL".
        String status = selected == null ? "ALL" : selected.toString();
        // "ALL" gives a null status array, and any other status becomes a one-element array;
        // "REFUSED", for example, gives {"REFUSED"}. The vendor id is passed even when it is
        // empty.
        RfqMessageListUI ui = RfqMessageListUI.create("ALL".equals(status) ? null : new String[] { status }, vendorId);
        ui.setTitle(PurchasingUtil.getString("VgHomePageSearchRfqMessageByStatusPane.RFQMessages"));
        // The header joins the label, the vendor id and the status label with single spaces. An
        // empty vendor id therefore leaves two spaces between the label and the status.
        ui.setHeaderTitle(PurchasingUtil.getString("VgHomePageSearchRfqMessageByStatusPane.RFQMessages") + " " + vendorId + " "
                + GeneralStatusComboBox.getLabelString(status));
        return ui;
    }
}
