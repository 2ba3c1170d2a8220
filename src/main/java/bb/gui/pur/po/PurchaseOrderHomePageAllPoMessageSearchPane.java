/*
 * Opens the message list with no status or vendor filter. Each page is cut out of the full set the
 * server returns, and the total comes from a separate count call.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Home page entry that lists every purchase order message exchanged with vendors.
 */
public class PurchaseOrderHomePageAllPoMessageSearchPane extends HomePageBaseSearchPane {

    public PurchaseOrderHomePageAllPoMessageSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageAllPoMessageSearchPane.AllPOMessages"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The server gives all messages at once, so the page is cut from the full list.
        PoMessageListUI ui = new PoMessageListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The whole list is fetched again for every page.
                Collection all = PurchasingServerActionManager.getInstance().findAllPoMessages();
                if (all == null) {
                    return null;
                }
                List list = new ArrayList(all);
                // The bounds are clamped to the list. With 57 messages, firstIndex 50 and
                // maxLength 20, from is 50 and to is min(70, 57) = 57, giving 7 rows. A firstIndex
                // of 80 gives from = to = 57, which is an empty page.
                int from = Math.min(Math.max(firstIndex, 0), list.size());
                int to = Math.min(from + Math.max(maxLength, 0), list.size());
                // subList is only a view of the temporary list, so the page is copied into a list
                // of its own.
                return new ArrayList(list.subList(from, to));
            }

            public int getTotalCount() throws ServerActionException {
                // The total comes from its own server call, not from the size of the fetched list.
                return PurchasingServerActionManager.getInstance().getAllPoMessageCount();
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageAllPoMessageSearchPane.AllPOMessages"));
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageAllPoMessageSearchPane.AllPOMessages"));
        return ui;
    }
}
