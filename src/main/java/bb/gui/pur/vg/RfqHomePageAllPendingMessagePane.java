/*
 * Provides a home page search pane whose result is the list of request for quote messages in the
 * pending status for every vendor. The pane label, the list title and the list header all use the
 * same localized string.
 */
package bb.gui.pur.vg;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.rfq.RfqMessageListUI;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Home page entry that lists the request for quote messages the vendors answered, waiting for the buyer.
 */
public class RfqHomePageAllPendingMessagePane extends HomePageBaseSearchPane {

    public RfqHomePageAllPendingMessagePane() {
        super(PurchasingUtil.getString("RfqHomePageAllPendingMessagePane.AllPendingRFQMessages"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The empty string is passed as the vendor id, as the by-status search does when no vendor
        // is picked. The status comes from the list class's own pending constant.
        RfqMessageListUI ui = RfqMessageListUI.create(RfqMessageListUI.PENDING_STATUS, "");
        ui.setTitle(PurchasingUtil.getString("RfqHomePageAllPendingMessagePane.AllPendingRFQMessages"));
        ui.setHeaderTitle(PurchasingUtil.getString("RfqHomePageAllPendingMessagePane.AllPendingRFQMessages"));
        return ui;
    }
}
