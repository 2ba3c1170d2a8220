/*
 * Lists open purchase order items for a buyer typed into a ten-column text field. The text is
 * trimmed once and captured. The anonymous PurchaseOrderOpenDueListUI passes it to both the paged
 * query and the count, and the header repeats it after the localized title.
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
 * Home page search that lists the open purchase order items of a buyer (the buyers whose name starts with the text typed).
 */
public class PurchaseOrderHomePageOpenPOByBuyerSearchPane extends HomePageSingleRowSearchPane {

    public PurchaseOrderHomePageOpenPOByBuyerSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageOpenPOByBuyerSearchPane.Buyer"), new JTextField(10),
                PurchasingUtil.getString("PurchaseOrderHomePageOpenPOByBuyerSearchPane.SearchOpenPOByBuyer"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Trimming means "  ab " is searched as "ab", and a blank field is sent as an empty
        // string; case is kept as typed.
        final String code = ((JTextField) getComponent()).getText().trim();
        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false) {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Paging passes through unchanged, with the same captured text as the count below.
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByBuyer(code, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountByBuyer(code);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageOpenPOByBuyerSearchPane.OpenPOItemsOfBuyer"));
        // The header shows the captured buyer text after a space, exactly as sent to the server.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageOpenPOByBuyerSearchPane.OpenPOItemsOfBuyer") + " " + code);
        return ui;
    }
}
