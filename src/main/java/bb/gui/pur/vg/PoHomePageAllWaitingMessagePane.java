/*
 * Provides a home page search pane whose result is the list of purchase order messages in the
 * waiting status for every vendor. The pane label, the list title and the list header all use the
 * same localized string.
 */
package bb.gui.pur.vg;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.po.PoMessageListUI;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Home page entry that lists the purchase order messages sent to the vendors, waiting for their answer.
 */
public class PoHomePageAllWaitingMessagePane extends HomePageBaseSearchPane {

    public PoHomePageAllWaitingMessagePane() {
        super(PurchasingUtil.getString("PoHomePageAllWaitingMessagePane.AllWaitingPOMessages"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The empty string is passed as the vendor id. This is the same value the by-status search
        // sends when no vendor is picked.
        PoMessageListUI ui = PoMessageListUI.create(PoMessageListUI.WAITING_STATUS, "");
        ui.setTitle(PurchasingUtil.getString("PoHomePageAllWaitingMessagePane.AllWaitingPOMessages"));
        ui.setHeaderTitle(PurchasingUtil.getString("PoHomePageAllWaitingMessagePane.AllWaitingPOMessages"));
        return ui;
    }
}
