/*
 * Dialog pane that adds one swap order approver. The user picks an employee, and add() sends the
 * trimmed employee text to the purchasing server. add() returns true only when the server returns
 * a non-null result. It returns false when the field is empty, or when the server call fails after
 * the error has been shown.
 */
package bb.gui.pur.swap;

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
 * Add dialog that makes an employee an approver of swap orders.
 */
public class SwapOrderApprovalAddPane extends AddActionPane {

    JLabel lbEmployee = new JLabel(PurchasingUtil.getString("SwapOrderApprovalAddPane.Approver"));

    EmployeePickerPane txtEmployee = new EmployeePickerPane();

    public SwapOrderApprovalAddPane() {
        setLayout(new LabelValueLayout());
        add(lbEmployee);
        add(txtEmployee);
        ClientUtil.setRequisiteLabel(lbEmployee);
        ClientUtil.setupWindow(this);
    }

    /**
     * The title of the dialog.
     */
    public static String getTitle() {
        return PurchasingUtil.getString("SwapOrderApprovalAddPane.AddSwapOrderApproval");
    }

    public EmployeePickerPane getEmployeePickerPane() {
        return txtEmployee;
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The label text is passed with the field, so the empty-field check can name the required
        // field.
        if (ClientUtil.isNullString(lbEmployee.getText(), txtEmployee.getTextField(), this)) {
            return false;
        }
        try {
            return PurchasingServerActionManager.getInstance().addSwapOrderApproval(txtEmployee.getText().trim()) != null;
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return false;
        }
    }

    /**
     * Nothing opens after an approver is added.
     */
    public ClientUI getFollowingUI() throws Exception {
        return null;
    }
}
