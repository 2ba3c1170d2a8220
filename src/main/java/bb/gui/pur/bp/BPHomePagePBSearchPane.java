/*
 * Home page pane that opens a paged BPListUI of purchase order boilerplates. Empty input lists all
 * of them; otherwise it lists those the server finds for the typed id. The query and the count
 * take the same branch, so the pager's total matches the rows it pages through.
 */
package bb.gui.pur.bp;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search that lists the purchase order boilerplates whose id starts with the typed text
 * (all of them for none).
 */
public class BPHomePagePBSearchPane extends HomePageSingleTextFieldSearchPane {

    public BPHomePagePBSearchPane() {
        super(PurchasingUtil.getString("BPHomePagePBSearchPane.SearchBoilerplate"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        BPListUI ui = new BPListUI() {
            // This is called once per page with the list's offset and page size. Because input is
            // captured as final, every page of this list uses the text typed when the list opened.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                if (input.length() == 0) {
                    return PurchasingServerActionManager.getInstance().findAllPurchaseOrderBP(firstIndex, maxLength);
                }
                return PurchasingServerActionManager.getInstance().findPurchaseOrderBPBybpID(input, firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The count must choose the same search as queryFromServer; otherwise the number
                // of pages would disagree with the rows returned.
                if (input.length() == 0) {
                    return PurchasingServerActionManager.getInstance().getAllPurchaseOrderBPCount();
                }
                return PurchasingServerActionManager.getInstance().getPurchaseOrderBPCountBybpID(input);
            }
        };
        ui.setTitle(PurchasingUtil.getString("BPHomePagePBSearchPane.POBoilerplate"));
        return ui;
    }
}
