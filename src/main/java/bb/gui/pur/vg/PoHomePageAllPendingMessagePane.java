/*
 * Home page entry whose search opens the purchase order message list for the pending status. The
 * window title and the list header are both set to this entry's own label. The list is built
 * through PoMessageListUI.create, and the labels are applied to it afterwards.
 */
package bb.gui.pur.vg;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.po.PoMessageListUI;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Home page entry that lists the purchase order messages the vendors answered, waiting for the buyer.
 */
public class PoHomePageAllPendingMessagePane extends HomePageBaseSearchPane {

    public PoHomePageAllPendingMessagePane() {
        super(PurchasingUtil.getString("PoHomePageAllPendingMessagePane.AllPendingPOMessages"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PoMessageListUI ui = PoMessageListUI.create(PoMessageListUI.PENDING_STATUS, "");
        ui.setTitle(PurchasingUtil.getString("PoHomePageAllPendingMessagePane.AllPendingPOMessages"));
        ui.setHeaderTitle(PurchasingUtil.getString("PoHomePageAllPendingMessagePane.AllPendingPOMessages"));
        return ui;
    }
}
