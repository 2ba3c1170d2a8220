/*
 * Adds one reviewer. The form holds a single required employee field, and add refuses an empty id
 * or one already recorded before it records the new id on the server and reports success.
 */
package bb.gui.eng.ecn;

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
 * Makes an employee a reviewer of engineering change notices: only reviewers may approve an ECN.
 */
public class ECNApproveAddPane extends AddActionPane {

    JLabel lbEmployee = new JLabel(EngineeringUtil.getString("ECNApproveAddPane.EmployeeID"));
    EmployeePickerPane txtEmployee = new EmployeePickerPane();

    public ECNApproveAddPane() {
        setLayout(new TableLayout(5, 5));
        add(lbEmployee);
        add(txtEmployee);
        // Only marks the label as required; the check itself is made in add.
        ClientUtil.setRequisiteLabel(lbEmployee);
    }

    public EmployeePickerPane getEmployeePickerPane() {
        return txtEmployee;
    }

    public boolean add() throws Exception {
        // Surrounding spaces are dropped, so an entry of only blanks counts as empty.
        String employeeId = txtEmployee.getText().trim();
        if (employeeId.length() == 0) {
            CommonUI.showInputRequied(this, lbEmployee.getText());
            txtEmployee.getTextField().requestFocus();
            return false;
        }
        // An employee already recorded is refused with a message, so no one is added twice.
        if (EngServerActionManager.getInstance().isECNControlRecorded(employeeId)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("ECNApproveAddPane.AlreadyReviewer", employeeId));
            return false;
        }
        EngServerActionManager.getInstance().addECNControl(employeeId);
        return true;
    }

    /**
     * Nothing follows a successful add; the caller receives null.
     */
    public ClientUI getFollowingUI() throws Exception {
        return null;
    }
}
