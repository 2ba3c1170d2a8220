/*
 * Takes one employee id, asks the server to make that employee a sales order approver, and keeps
 * the server's reply in vo. add() does the checks and the server call. getFollowingUI opens the
 * same list of all approvers that the home page entry shows.
 */
package bb.gui.sales.control;

import bb.common.SalesOrderReviewVO;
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
 * Add dialog that makes an employee an approver of sales orders; the list of approvers opens next.
 */
public class SOReviewAddPane extends AddActionPane {

    JLabel lbID = new JLabel(SalesUtil.getString("SOReviewAddPane.ID"));

    EmployeePickerPane txtID = new EmployeePickerPane();

    /**
     * Set by add(). It stays null until a server reply arrives, and a null reply makes add()
     * return false.
     */
    SalesOrderReviewVO vo = null;

    public SOReviewAddPane() {
        setLayout(new LabelValueLayout());
        add(lbID);
        add(txtID);
        ClientUtil.setRequisiteLabel(lbID);
        ClientUtil.setupWindow(this);
    }

    /**
     * Gives callers direct access to the picker, so they can read or preset the employee id.
     */
    public EmployeePickerPane getEmployeePickerPane() {
        return txtID;
    }

    public boolean add() throws Exception {
        // Fields are trimmed first, so an id made only of spaces counts as empty below.
        ClientUtil.trimWindowTextFields(this);
        if (txtID.getText().length() == 0) {
            ClientUtil.showMessage(this, SalesUtil.getString("SOReviewAddPane.MissingIDMessage"));
            txtID.getTextField().requestFocus();
            return false;
        }
        try {
            // The id is upper-cased before it is sent, so an id typed in lower case reaches the
            // server in upper case.
            vo = SalesServerActionManager.getInstance().addSalesOrderControl(txtID.getText().toUpperCase());
        } catch (ServerActionException e) {
            // A server error is shown here and turned into false rather than thrown to the caller.
            ClientUtil.showException(this, e);
            return false;
        }
        return vo != null;
    }

    public ClientUI getFollowingUI() throws Exception {
        return SOReviewHomePageAllSearchPane.createAllApproverListUI();
    }
}
