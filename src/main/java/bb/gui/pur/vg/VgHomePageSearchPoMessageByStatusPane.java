/*
 * Provides a two-row home page search, a vendor picker and a status list, whose result is a
 * purchase order message list filtered by that vendor id and status. Both values are read when the
 * search runs and are passed to the message list's create factory.
 */
package bb.gui.pur.vg;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.po.PoMessageListUI;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

/**
 * Home page search for the purchase order messages of a vendor (all vendors for an empty id) in one status
 * (all for ALL).
 */
public class VgHomePageSearchPoMessageByStatusPane extends HomePageDoubleRowSearchPane {

    public VgHomePageSearchPoMessageByStatusPane() {
        // The first status, "ALL", is not passed on as a status: getSearchResultUI turns it into a
        // null filter.
        super(PurchasingUtil.getString("VgHomePageSearchPoMessageByStatusPane.VendorID"), PurchasingUtil.getString("VgHomePageSearchPoMessageByStatusPane.Status"),
                new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR),
                new GeneralStatusComboBox(new String[] { "ALL", "NEW", "PENDING", "VENDOR APPROVED", "ACCEPTED",
                        "REFUSED" }), PurchasingUtil.getString("VgHomePageSearchPoMessageByStatusPane.SearchPOMessage"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        String vendorId = ((AddressBrowserPickPane) getComponentOne()).getText().trim().toUpperCase();
        Object selected = ((GeneralStatusComboBox) getComponentTwo()).getSelectedItem();
        // No selection is treated the same as "ALL".
        String status = selected == null ? "ALL" : selected.toString();
        // "ALL" gives a null status array, and any other status becomes a one-element array;
        // "PENDING", for example, gives {"PENDING"}. The vendor id is passed even when it is
        // empty.
        PoMessageListUI ui = PoMessageListUI.create("ALL".equals(status) ? null : new String[] { status }, vendorId);
        ui.setTitle(PurchasingUtil.getString("VgHomePageSearchPoMessageByStatusPane.POMessages"));
        // The header joins the label, the vendor id and the status label with single spaces. An
        // empty vendor id therefore leaves two spaces between the label and the status.
        ui.setHeaderTitle(PurchasingUtil.getString("VgHomePageSearchPoMessageByStatusPane.POMessages") + " " + vendorId + " "
                + GeneralStatusComboBox.getLabelString(status));
        return ui;
    }
}
