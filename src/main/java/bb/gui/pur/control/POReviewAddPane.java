/*
 * Add dialog with one required employee picker. add registers the picked user as a purchase order
 * approver on the purchasing server and reports success only when the server returns the new
 * approval. After that, getFollowingUI hands over to the list of all approvers, built by
 * POReviewHomePageSearchAllPane.
 */
package bb.gui.pur.control;

import bb.common.PurchaseOrderApprovalVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;

import javax.swing.JLabel;

import twaver.swing.LabelValueLayout;

/**
 * Add dialog that makes a user an approver of purchase orders; the list of approvers opens next.
 */
public class POReviewAddPane extends AddActionPane {

    JLabel lbUserName = new JLabel(PurchasingUtil.getString("POReviewAddPane.UserName"));

    /**
     * The user picked: the system user name of the employee chosen.
     */
    EmployeePickerPane txtUserName = new EmployeePickerPane(true, false, true);

    /**
     * Set by add from the server's answer; add succeeds only when it is not null.
     */
    PurchaseOrderApprovalVO vo = null;

    public POReviewAddPane() {
        setLayout(new LabelValueLayout());
        add(lbUserName);
        add(txtUserName);
        ClientUtil.setRequisiteLabel(lbUserName);
        ClientUtil.setupWindow(this);
    }

    public EmployeePickerPane getEmployeePickerPane() {
        return txtUserName;
    }

    public boolean add() throws Exception {
        // Trimming first makes a name of only spaces count as empty. The required check then shows
        // its message under the label's text and stops the add before any server call.
        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(lbUserName.getText(), txtUserName.getTextField(), this)) {
            return false;
        }
        try {
            // A server error is shown against this pane and returns false instead of propagating.
            vo = PurchasingServerActionManager.getInstance().addPurchaseOrderApproval(txtUserName.getText().trim());
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return false;
        }
        return vo != null;
    }

    /**
     * This is the same all-approvers list the home page opens, so the newly added approver can be
     * seen among the others.
     */
    public ClientUI getFollowingUI() throws Exception {
        return POReviewHomePageSearchAllPane.createAllApproverListUI();
    }
}
