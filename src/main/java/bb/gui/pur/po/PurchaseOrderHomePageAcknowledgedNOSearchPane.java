/*
 * Opens a purchase order list whose query is fixed to open orders the vendor has not acknowledged.
 * Both the window title and the header use the same label.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page entry that lists the open purchase orders the vendor has not acknowledged yet.
 */
public class PurchaseOrderHomePageAcknowledgedNOSearchPane extends HomePageBaseSearchPane {

    public PurchaseOrderHomePageAcknowledgedNOSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageAcknowledgedNOSearchPane.OpenPONotAcknowledged"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PurchaseOrderListUI ui = new PurchaseOrderListUI() {
            {
                // The quick search is removed in the initializer because neither the query nor the
                // count takes a filter.
                getOperationPane().deleteQuickSearchPane();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderNotAcknowledged(firstIndex,
                        maxLength);
            }

            // The count uses a separate server call from the page query, and it has no filter
            // either.
            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderNotAcknowledged();
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageAcknowledgedNOSearchPane.OpenPONotAcknowledged"));
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageAcknowledgedNOSearchPane.OpenPONotAcknowledged"));
        return ui;
    }
}
