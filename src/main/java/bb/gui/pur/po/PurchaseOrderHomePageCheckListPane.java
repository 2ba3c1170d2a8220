/*
 * Opens a paged list of the purchase order check list, with no input of its own. getSearchResultUI
 * builds an anonymous PurchaseOrderCheckListUI whose rows and total come from two unfiltered
 * server calls. The list's title is the same localized text as the pane's label.
 */
package bb.gui.pur.po;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page entry that lists the purchase orders waiting for approval.
 */
public class PurchaseOrderHomePageCheckListPane extends HomePageBaseSearchPane {

    public PurchaseOrderHomePageCheckListPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageCheckListPane.POCheckList"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PurchaseOrderCheckListUI ui = new PurchaseOrderCheckListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Only the paging window varies between calls: rows start at firstIndex, with at
                // most maxLength of them.
                return PurchasingServerActionManager.getInstance().findAllPurchaseOrderCheckListResults(firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                // The count has no filter either, so it matches the query above.
                return PurchasingServerActionManager.getInstance().getAllPurchaseOrderCheckListResultsCount();
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageCheckListPane.POCheckList"));
        return ui;
    }
}
