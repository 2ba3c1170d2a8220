/*
 * Lists all cancelled purchase order items, paging through the server by index, with a separate
 * count call for the total.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page entry that lists the cancelled purchase order items.
 */
public class PurchaseOrderHomePageSearchCancelledPane extends HomePageBaseSearchPane {

    public PurchaseOrderHomePageSearchCancelledPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageSearchCancelledPane.SearchCancelledPO"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The anonymous subclass only supplies the data source. The columns and row actions come
        // from PurchaseOrderItemListUI.
        PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false, false) {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findCancelledPurchaseOrderItems(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getCancelledPurchaseOrderItemsCount();
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageSearchCancelledPane.Title"));
        // The tab title and the header title come from different resource keys.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageSearchCancelledPane.CancelledPOItems"));
        return ui;
    }
}
