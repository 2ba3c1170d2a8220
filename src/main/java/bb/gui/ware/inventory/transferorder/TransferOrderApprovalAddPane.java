/*
 * Add pane with one required employee id field. The add method checks the id locally and against
 * the HR server, then saves a TransferOrderApprovalVO for it through the warehouse server. A false
 * return after a message leaves the user on the field to correct it. Labels and messages reuse the
 * SOReviewAddPane strings of the sales module.
 */
package bb.gui.ware.inventory.transferorder;

import bb.common.TransferOrderApprovalVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.HRServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.VerticalLayout;
import bb.gui.ware.WareHouseUtil;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Add dialog that takes an employee id and makes the employee an approver of transfer orders.
 */
public class TransferOrderApprovalAddPane extends AddActionPane {
    private JLabel lbID = new JLabel(SalesUtil.getString("SOReviewAddPane.ID"));
    private EmployeePickerPane txtID = new EmployeePickerPane();

    public TransferOrderApprovalAddPane() {
        setLayout(new VerticalLayout(5));
        txtID.setPreferredSize(new Dimension(120, 22));
        add(lbID);
        add(txtID);
        ClientUtil.setRequisiteLabel(lbID);
    }

    /**
     * Refuses a blank or unknown employee id, then saves the approver.
     */
    public boolean add() throws Exception {
        String id = txtID.getText().trim();
        // The id is trimmed before the blank check, so an id of only spaces counts as blank.
        if (id.length() == 0) {
            CommonUI.showMessage(this, SalesUtil.getString("SOReviewAddPane.MissingIDMessage"));
            txtID.requestFocus();
            return false;
        }
        if (!HRServerActionManager.getInstance().isEmployeeExistent(id)) {
            CommonUI.showMessage(this, SalesUtil.getString("SOReviewAddPane.IDNotExistMessage", id));
            // Selecting the whole text lets the user type a new id straight over the unknown one.
            txtID.getTextField().selectAll();
            txtID.requestFocus();
            return false;
        }
        TransferOrderApprovalVO vo = new TransferOrderApprovalVO();
        vo.setEmployeeId(id);
        // Server errors propagate out of add as exceptions rather than as a false return.
        WarehouseServerActionManager.getInstance().addTransferOrderApproval(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // No window follows a successful add.
        return null;
    }

    public EmployeePickerPane getEmployeePickerPane() {
        return txtID;
    }

    public static String getTitle() {
        return WareHouseUtil.getString("TransferOrderApprovalAddPane.AddTransferOrderApproval");
    }
}
