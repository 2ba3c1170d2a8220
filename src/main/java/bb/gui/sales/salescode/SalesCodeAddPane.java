/*
 * Creates a sales code in two server steps. First it is added from its id and either a customer
 * address or an employee. Then the returned VO gets the name, rate and comments and is sent as an
 * update. add checks that there is an id, an address or employee, and a valid rate, before any
 * server call. getFollowingUI opens nothing afterward.
 */
package bb.gui.sales.salescode;

import bb.common.Constant;
import bb.common.SalesCodeVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.TableLayout;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Add dialog of a sales code: its id and name, the customer address or the employee it belongs to
 * (one of the two), its commission rate and comments.
 */
public class SalesCodeAddPane extends AddActionPane {

    JLabel lbID = new JLabel(SalesUtil.getString("SalesCodeAddPane.SalesCodeID"));
    JTextField txtID = new JTextField();
    JTextField txtName = new JTextField();
    AddressBrowserPickPane txtAddress = new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER);
    EmployeePickerPane txtEmployee = new EmployeePickerPane();
    JTextField txtCommissionRate = new JTextField();
    JTextField txtComments = new JTextField();
    SalesCodeVO vo = null;

    public SalesCodeAddPane() {
        setLayout(new TableLayout(10, 10, true));
        add(lbID);
        add(txtID);
        add(new JLabel(SalesUtil.getString("SalesCodeAddPane.SalesCodeName")));
        add(txtName);
        add(new JLabel(SalesUtil.getString("SalesCodeAddPane.AddressID")));
        add(txtAddress);
        add(new JLabel(SalesUtil.getString("SalesCodeAddPane.EmployeeID")));
        add(txtEmployee);
        add(new JLabel(SalesUtil.getString("SalesCodeAddPane.CommissionRate")));
        add(txtCommissionRate);
        add(new JLabel(SalesUtil.getString("SalesCodeAddPane.Comments")));
        add(txtComments);
        ClientUtil.setRequisiteLabel(lbID);
        ClientUtil.setupWindow(this);
    }

    public JTextField getTxtID() {
        return txtID;
    }

    public boolean add() throws Exception {
        // All text fields are trimmed first, so a blank id or rate counts as empty in the checks
        // below.
        ClientUtil.trimWindowTextFields(this);
        String id = txtID.getText().toUpperCase();
        if (id.length() == 0) {
            CommonUI.showInputRequied(this, SalesUtil.getString("SalesCodeAddPane.SalesCodeID"));
            txtID.requestFocus();
            return false;
        }
        String addressId = txtAddress.getText().toUpperCase();
        String employeeId = txtEmployee.getText().toUpperCase();
        // At least one owner is needed. When both are filled, the address wins and the employee is
        // ignored.
        if (addressId.length() == 0 && employeeId.length() == 0) {
            CommonUI.showMessage(this, SalesUtil.getString("SalesCodeAddPane.AddressOrEmployeeRequired"));
            return false;
        }
        // The rate is optional. Only a non-empty rate is checked, and isDoubleDigit reports its
        // own error when the check fails.
        if (txtCommissionRate.getText().length() > 0
                && !ClientUtil.isDoubleDigit(SalesUtil.getString("SalesCodeAddPane.CommissionRate"), txtCommissionRate, this)) {
            return false;
        }
        // Both ids are already upper-cased. For example, address "c1" with employee "e5" creates
        // the code by address "C1".
        if (addressId.length() > 0) {
            vo = SalesServerActionManager.getInstance().addSalesCodeByAddressId(id, addressId);
        } else {
            vo = SalesServerActionManager.getInstance().addSalesCodeByEmployeeId(id, employeeId);
        }
        // A null result from the add call ends here with false, so the name, rate and comments are
        // never sent.
        if (vo == null) {
            return false;
        }
        vo.setSalesCodeName(txtName.getText());
        if (txtCommissionRate.getText().length() > 0) {
            vo.setCommissionRate(new BigDecimal(ClientUtil.getStringNumber(txtCommissionRate.getText())));
        }
        vo.setComments(txtComments.getText());
        // The second call stores the fields that the add call does not take, and its result
        // replaces vo.
        vo = SalesServerActionManager.getInstance().updateSalesCode(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        return null;
    }
}
