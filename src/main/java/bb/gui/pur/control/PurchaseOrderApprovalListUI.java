/*
 * Abstract list of PurchaseOrderApprovalVO rows, shared by the approver home page panes, which
 * supply queryFromServer and getTotalCount. Its action manager allows adding through
 * POReviewAddPane and deleting, with no detail window and no update.
 */
package bb.gui.pur.control;

import bb.common.PurchaseOrderApprovalVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;

/**
 * Base list of the purchase order approvers (rows are PurchaseOrderApprovalVO): an approver can be
 * added or removed here. Subclasses supply the query.
 */
public abstract class PurchaseOrderApprovalListUI extends AbstractListUI {

    public PurchaseOrderApprovalListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return PurchaseOrderApprovalVO.class;
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("POReviewHomePage.Title");
    }

    protected AbstractActionManager createActionManager() {
        return new AbstractActionManager(this) {
            protected ClientUI getAddUI() {
                return AddUI.createAddDialog(new POReviewAddPane(),
                        PurchasingUtil.getString("POReviewActionManager.AddNewPOApproval"));
            }

            // hasDetailUI returning false and getDetailUI returning null together leave a row with
            // nothing to open.
            protected boolean hasDetailUI() {
                return false;
            }

            protected ClientUI getDetailUI(Object o) {
                return null;
            }

            // Without update, changing an approver means deleting the row and adding the user
            // again.
            protected boolean isUpdateable() {
                return false;
            }

            protected boolean isDeletable() {
                return true;
            }

            protected void deleteVO(Object o) throws ServerActionException {
                if (o instanceof PurchaseOrderApprovalVO) {
                    // Deletion goes by the row's employee id; rows of any other type are ignored,
                    // and nothing is deleted for them.
                    PurchasingServerActionManager.getInstance().deletePurchaseOrderApproval(
                            ((PurchaseOrderApprovalVO) o).getEmployeeId());
                }
            }
        };
    }
}
