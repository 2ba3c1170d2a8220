/*
 * Lists past due purchase order items for the buyer code picked in a combo box. getSearchResultUI
 * reads the selection once into a final string. The anonymous PurchaseOrderOpenDueListUI uses that
 * string for both the paged query and the total, so changing the combo box afterwards does not
 * change an opened list.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.BuyerCodeComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Home page search that lists the past due purchase order items of the parts of a buyer code.
 */
public class PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane extends HomePageSingleRowSearchPane {

    public PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane.BuyerCode"), new BuyerCodeComboBox(),
                PurchasingUtil.getString("PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane.SearchPastDuePOByBuyerCode"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // No selection becomes an empty string; any other item is sent in its toString form.
        final String code = ((BuyerCodeComboBox) getComponent()).getSelectedItem() == null ? ""
                : ((BuyerCodeComboBox) getComponent()).getSelectedItem().toString();
        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false) {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // The paging arguments go to the server unchanged, with the captured code.
                return PurchasingServerActionManager.getInstance().findDuePurchaseOrderItemByBuyerCode(code, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The count uses the same code, so the total matches the paged rows.
                return PurchasingServerActionManager.getInstance().getDuePurchaseOrderItemCountByBuyerCode(code);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane.PastDuePOItemsOfBuyerCode"));
        // The header is the title, a space, then the code; with no selection it ends with that
        // trailing space.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane.PastDuePOItemsOfBuyerCode") + " " + code);
        return ui;
    }
}
