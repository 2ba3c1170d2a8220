/*
 * A single required employee field. add sends the trimmed value to the server as a new RMA
 * approver and counts any non-null reply as success. No window follows the add.
 */
package bb.gui.sales.rma;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;

import javax.swing.JLabel;

import twaver.swing.LabelValueLayout;

/**
 * Add dialog that makes an employee an approver of RMAs.
 */
public class RMAReviewAddPane extends AddActionPane {

    JLabel lbApproverName = new JLabel(SalesUtil.getString("RMAReviewAddPane.Approver"));

    EmployeePickerPane txtApproverName = new EmployeePickerPane();

    public RMAReviewAddPane() {
        setLayout(new LabelValueLayout());
        add(lbApproverName);
        add(txtApproverName);
        ClientUtil.setRequisiteLabel(lbApproverName);
        // Window setup runs after the label and picker are added.
        ClientUtil.setupWindow(this);
    }

    public EmployeePickerPane getTxtApproverName() {
        return txtApproverName;
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // An empty picker stops the add; the label's text is passed along with the field.
        if (ClientUtil.isNullString(lbApproverName.getText(), txtApproverName.getTextField(), this)) {
            return false;
        }
        try {
            // Any non-null reply from the server counts as added.
            return SalesServerActionManager.getInstance().addRMAReview(txtApproverName.getText().trim()) != null;
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return false;
        }
    }

    public ClientUI getFollowingUI() throws Exception {
        // Nothing opens after the add.
        return null;
    }
}
