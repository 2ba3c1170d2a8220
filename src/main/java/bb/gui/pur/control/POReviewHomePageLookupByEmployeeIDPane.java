/*
 * Home page lookup of the single purchase order approver with the employee id typed into a plain
 * EmployeePickerPane. It checks once that the approver exists before building a one-row
 * PurchaseOrderApprovalListUI. That list reads the approver again by the same id for every page
 * and count, so it follows later changes on the server.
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
 * Home page lookup of the purchase order approver with the employee id typed.
 */
public class POReviewHomePageLookupByEmployeeIDPane extends HomePageSingleRowSearchPane {

    public POReviewHomePageLookupByEmployeeIDPane() {
        // Unlike the name lookup, this picker uses the default constructor, and its text is sent
        // as an employee id.
        super(PurchasingUtil.getString("POReviewHomePageLookupByEmployeeIDPane.EmployeeID"), new EmployeePickerPane(),
                PurchasingUtil.getString("POReviewHomePageLookupByEmployeeIDPane.LookupPOApprover"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The text is trimmed before the empty check and before every server call, so surrounding
        // spaces never change which approver is found.
        final String text = ((EmployeePickerPane) getComponent()).getText().trim();
        if (text.length() == 0) {
            CommonUI.showMessage(this, PurchasingUtil.getString("POReviewHomePageLookupByEmployeeIDPane.EmployeeID") + " "
                    + PurchasingUtil.getString("POReviewHomePageLookupByEmployeeIDPane.IsRequired"));
            return null;
        }
        PurchaseOrderApprovalVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderApprovalByEmployeeId(text);
        if (vo == null) {
            CommonUI.showNoData(this);
            return null;
        }
        PurchaseOrderApprovalListUI ui = new PurchaseOrderApprovalListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // There is at most one approver per employee id, so the offset and page size are
                // ignored and a page holds zero or one row.
                Collection result = new ArrayList();
                PurchaseOrderApprovalVO approver = PurchasingServerActionManager.getInstance().getPurchaseOrderApprovalByEmployeeId(text);
                if (approver != null) {
                    result.add(approver);
                }
                return result;
            }

            public int getTotalCount() throws ServerActionException {
                // This gives 1 while the approver exists and 0 once it is gone, in step with
                // queryFromServer.
                return PurchasingServerActionManager.getInstance().getPurchaseOrderApprovalByEmployeeId(text) == null ? 0 : 1;
            }
        };
        // The employee id is appended to the shared title to tell this list apart.
        ui.setTitle(PurchasingUtil.getString("POReviewHomePage.Title") + " " + text);
        return ui;
    }
}
