/*
 * Home page lookup that finds the single approver for the user entered in an employee picker and
 * shows it in a one-row PurchaseOrderApprovalListUI. The server is asked once before the list is
 * built, so an unknown user gets the no-data message instead of an empty list. The list then asks
 * again with the same text on every page and count, so it always shows the current state on the
 * server.
 */
package bb.gui.pur.control;

import bb.common.PurchaseOrderApprovalVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Home page lookup of the purchase order approver with the user name typed.
 */
public class POReviewHomePageLookupByApproverNamePane extends HomePageSingleRowSearchPane {

    public POReviewHomePageLookupByApproverNamePane() {
        // The picker uses the same flags as the one in POReviewAddPane, whose trimmed text is what
        // add sends when making an approver.
        super(PurchasingUtil.getString("POReviewHomePageLookupByApproverNamePane.ApproverName"), new EmployeePickerPane(true, false, true),
                PurchasingUtil.getString("POReviewHomePageLookupByApproverNamePane.LookupPOApprover"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Trimming makes a text of spaces alone count as empty, so it never reaches the server.
        final String text = ((EmployeePickerPane) getComponent()).getText().trim();
        if (text.length() == 0) {
            CommonUI.showMessage(this, PurchasingUtil.getString("POReviewHomePageLookupByApproverNamePane.ApproverName") + " "
                    + PurchasingUtil.getString("POReviewHomePageLookupByApproverNamePane.IsRequired"));
            return null;
        }
        PurchaseOrderApprovalVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderApprovalByUserNumber(text);
        if (vo == null) {
            CommonUI.showNoData(this);
            return null;
        }
        PurchaseOrderApprovalListUI ui = new PurchaseOrderApprovalListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // firstIndex and maxLength are not used, because there is at most one approver.
                // Each page reads it fresh and gets zero or one row, so an approver removed since
                // the list opened shows as empty.
                Collection result = new ArrayList();
                PurchaseOrderApprovalVO approver = PurchasingServerActionManager.getInstance().getPurchaseOrderApprovalByUserNumber(text);
                if (approver != null) {
                    result.add(approver);
                }
                return result;
            }

            public int getTotalCount() throws ServerActionException {
                // The count is 0 or 1, matching the rows that queryFromServer returns.
                return PurchasingServerActionManager.getInstance().getPurchaseOrderApprovalByUserNumber(text) == null ? 0 : 1;
            }
        };
        // The title adds the typed text, so several such lists opened side by side can be told
        // apart.
        ui.setTitle(PurchasingUtil.getString("POReviewHomePage.Title") + " " + text);
        return ui;
    }
}
