/*
 * Shows a required employee picker and, on add, checks the entered ID before asking the server to
 * record that employee as a bill approver. add returns false without the server add when the ID is
 * blank or already an approver, and true once the add call returns.
 */
package bb.gui.eng.bom;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.TableLayout;

import javax.swing.JLabel;

/**
 * Makes an employee an approver of bills of materials: only approvers may approve a bill.
 */
public class BomApprovalAddPane extends AddActionPane {

    JLabel lbEmployee = new JLabel(EngineeringUtil.getString("BomApprovalAddPane.EmployeeID"));
    EmployeePickerPane txtEmployee = new EmployeePickerPane();

    public BomApprovalAddPane() {
        setLayout(new TableLayout(5, 5));
        add(lbEmployee);
        add(txtEmployee);
        ClientUtil.setRequisiteLabel(lbEmployee);
    }

    public EmployeePickerPane getEmployeePickerPane() {
        return txtEmployee;
    }

    public boolean add() throws Exception {
        // Trimmed so an ID of only spaces counts as blank and the server never gets surrounding
        // spaces.
        String employeeId = txtEmployee.getText().trim();
        if (employeeId.length() == 0) {
            CommonUI.showInputRequied(this, lbEmployee.getText());
            txtEmployee.getTextField().requestFocus();
            return false;
        }
        // Checked first so a repeated ID gets a message instead of a second add; the check and the
        // add are two separate server calls.
        if (EngServerActionManager.getInstance().isBomApprovalExistent(employeeId)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("BomApprovalAddPane.AlreadyApprover", employeeId));
            return false;
        }
        EngServerActionManager.getInstance().addBomApproval(employeeId);
        return true;
    }

    /**
     * Nothing follows a successful add.
     */
    public ClientUI getFollowingUI() throws Exception {
        return null;
    }
}
