/*
 * Home page search entry whose result is the request-for-quote message list with no filters,
 * titled after the entry.
 */
package bb.gui.pur.rfq;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Home page entry that lists every request for quote message exchanged with vendors.
 */
public class RfqHomePageAllMessagePane extends HomePageBaseSearchPane {

    public RfqHomePageAllMessagePane() {
        super(PurchasingUtil.getString("RfqHomePageAllMessagePane.AllRFQMessages"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // A null status array and an empty vendor id select every message, as described on
        // RfqMessageListUI.create.
        RfqMessageListUI ui = RfqMessageListUI.create(null, "");
        ui.setTitle(PurchasingUtil.getString("RfqHomePageAllMessagePane.AllRFQMessages"));
        ui.setHeaderTitle(PurchasingUtil.getString("RfqHomePageAllMessagePane.AllRFQMessages"));
        return ui;
    }
}
