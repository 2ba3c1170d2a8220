/*
 * Builds the result list for a past due search by buyer. The typed text is captured once when the
 * search runs, and the anonymous list UI passes it to both the paged query and the count, so every
 * page and the total use the same filter.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

/**
 * Home page search that lists the past due purchase order items of a buyer (the buyers whose name starts with the text typed).
 */
public class PurchaseOrderHomePagePastDuePOByBuyerSearchPane extends HomePageSingleRowSearchPane {

    public PurchaseOrderHomePagePastDuePOByBuyerSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePagePastDuePOByBuyerSearchPane.Buyer"), new JTextField(10),
                PurchasingUtil.getString("PurchaseOrderHomePagePastDuePOByBuyerSearchPane.SearchPastDuePOByBuyer"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The text is read once and kept final, so later page changes or refreshes of the list
        // keep using it even if the field is edited afterwards. It is trimmed but its case is kept
        // as typed.
        final String code = ((JTextField) getComponent()).getText().trim();
        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false) {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPastDuePurchaseOrderByBuyer(code, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPastDuePurchaseOrderCountByBuyer(code);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePagePastDuePOByBuyerSearchPane.PastDuePOItemsOfBuyer"));
        // The trimmed text is appended after a space, so the header shows which buyer filter
        // produced the list.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePagePastDuePOByBuyerSearchPane.PastDuePOItemsOfBuyer") + " " + code);
        return ui;
    }
}
