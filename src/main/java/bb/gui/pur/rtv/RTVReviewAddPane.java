/*
 * Dialog pane that takes an employee name and asks the server to add that employee as an approver
 * of returns to vendor. The name is required, and nothing opens afterwards.
 */
package bb.gui.pur.rtv;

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
 * Add dialog that makes an employee an approver of returns to vendor.
 */
public class RTVReviewAddPane extends AddActionPane {

    JLabel lbApproverName = new JLabel(PurchasingUtil.getString("RTVReviewAddPane.Approver"));

    EmployeePickerPane txtApproverName = new EmployeePickerPane();

    public RTVReviewAddPane() {
        setLayout(new LabelValueLayout());
        add(lbApproverName);
        add(txtApproverName);
        ClientUtil.setRequisiteLabel(lbApproverName);
        ClientUtil.setupWindow(this);
    }

    public EmployeePickerPane getTxtApproverName() {
        return txtApproverName;
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // An empty approver name stops the add before anything is sent to the server.
        if (ClientUtil.isNullString(lbApproverName.getText(), txtApproverName.getTextField(), this)) {
            return false;
        }
        try {
            // The add counts as a success only when the server returns a non-null result. A server
            // failure is shown and counts as not added.
            return PurchasingServerActionManager.getInstance().addRTVApproval(txtApproverName.getText().trim()) != null;
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return false;
        }
    }

    /**
     * Nothing opens after a successful add.
     */
    public ClientUI getFollowingUI() throws Exception {
        return null;
    }
}
