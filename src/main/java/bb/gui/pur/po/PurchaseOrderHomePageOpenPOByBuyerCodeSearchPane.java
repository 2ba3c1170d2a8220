/*
 * Lists open purchase order items for the buyer code picked in a combo box. getSearchResultUI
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
 * Home page search that lists the open purchase order items of the parts of a buyer code.
 */
public class PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane extends HomePageSingleRowSearchPane {

    public PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane.BuyerCode"), new BuyerCodeComboBox(),
                PurchasingUtil.getString("PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane.SearchOpenPOByBuyerCode"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // No selection becomes an empty string; any other item is sent in its toString form.
        final String code = ((BuyerCodeComboBox) getComponent()).getSelectedItem() == null ? ""
                : ((BuyerCodeComboBox) getComponent()).getSelectedItem().toString();
        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false) {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // firstIndex and maxLength go to the server unchanged.
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderItemByBuyerCode(code, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The count uses the same captured code, so it agrees with the paged rows.
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemCountByBuyerCode(code);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane.OpenPOItemsOfBuyerCode"));
        // The code follows the title after one space; with no selection, the header ends with that
        // trailing space.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane.OpenPOItemsOfBuyerCode") + " " + code);
        return ui;
    }
}
