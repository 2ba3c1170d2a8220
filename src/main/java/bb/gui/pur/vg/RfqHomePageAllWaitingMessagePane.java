/*
 * Provides a home page search pane whose result is the list of request for quote messages in the
 * waiting status for every vendor. The pane label, the list title and the list header all use the
 * same localized string.
 */
package bb.gui.pur.vg;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.rfq.RfqMessageListUI;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Home page entry that lists the request for quote messages sent to the vendors, waiting for their answer.
 */
public class RfqHomePageAllWaitingMessagePane extends HomePageBaseSearchPane {

    public RfqHomePageAllWaitingMessagePane() {
        super(PurchasingUtil.getString("RfqHomePageAllWaitingMessagePane.AllWaitingRFQMessages"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The empty string is passed as the vendor id, as the by-status search does when no vendor
        // is picked. Only the status constant differs from the pending pane.
        RfqMessageListUI ui = RfqMessageListUI.create(RfqMessageListUI.WAITING_STATUS, "");
        ui.setTitle(PurchasingUtil.getString("RfqHomePageAllWaitingMessagePane.AllWaitingRFQMessages"));
        ui.setHeaderTitle(PurchasingUtil.getString("RfqHomePageAllWaitingMessagePane.AllWaitingRFQMessages"));
        return ui;
    }
}
