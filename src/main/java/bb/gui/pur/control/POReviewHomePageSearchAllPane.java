/*
 * Home page entry with no input field that opens the paged list of every purchase order approver.
 * createAllApproverListUI has package visibility so that POReviewAddPane can show the same list
 * after an add.
 */
package bb.gui.pur.control;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page entry that lists all the purchase order approvers.
 */
public class POReviewHomePageSearchAllPane extends HomePageBaseSearchPane {

    public POReviewHomePageSearchAllPane() {
        super(PurchasingUtil.getString("POReviewHomePageSearchAllPane.AllPOApprovers"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return createAllApproverListUI();
    }

    /**
     * The list of all approvers.
     */
    static ClientUI createAllApproverListUI() {
        PurchaseOrderApprovalListUI ui = new PurchaseOrderApprovalListUI() {
            // Paging is left to the server through the offset and page size. The count comes from
            // a separate call, so each is as current as the moment it was asked.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findAllPurchaseOrderApprovals(firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getAllPurchaseOrderApprovalsCount();
            }
        };
        // The title is the same text as this entry's home page label.
        ui.setTitle(PurchasingUtil.getString("POReviewHomePageSearchAllPane.AllPOApprovers"));
        return ui;
    }
}
