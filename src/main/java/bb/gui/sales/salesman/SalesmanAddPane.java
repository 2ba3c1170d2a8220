/*
 * Creates a salesman from one required name: add() trims the window's fields, rejects an empty
 * name and asks the server to add the salesman, keeping the returned VO. getFollowingUI, which
 * uses that VO, then opens the shared update dialog so the remaining fields can be filled, so it
 * depends on add() having run first.
 */
package bb.gui.sales.salesman;

import bb.common.SalesmanVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;

import javax.swing.JLabel;

import twaver.swing.LabelValueLayout;

/**
 * Add dialog of a salesman, named by the last name typed (or the name of the employee picked); the
 * salesman is then shown for updating the rest.
 */
public class SalesmanAddPane extends AddActionPane {

    JLabel lbLastName = new JLabel(SalesUtil.getString("SalesmanAddPane.LastName"));

    EmployeePickerPane txtLastName = new EmployeePickerPane(true, false, true);

    /**
     * Set by add(); stays null when the name was empty or the server returned nothing.
     */
    SalesmanVO vo = null;

    public SalesmanAddPane() {
        setLayout(new LabelValueLayout());
        add(lbLastName);
        add(txtLastName);
        ClientUtil.setRequisiteLabel(lbLastName);
        ClientUtil.setupWindow(this);
    }

    public EmployeePickerPane getTxtLastName() {
        return txtLastName;
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        if (txtLastName.getText().length() == 0) {
            CommonUI.showInputRequied(this, SalesUtil.getString("SalesmanAddPane.LastName"));
            txtLastName.getTextField().requestFocus();
            return false;
        }
        vo = SalesServerActionManager.getInstance().addSalesman(txtLastName.getText());
        // False when the server returned no salesman.
        return vo != null;
    }

    public ClientUI getFollowingUI() throws Exception {
        if (vo != null) {
            // The dialog's result is not used; null means no other window follows.
            SalesmanHomePageBySalesmanIDSearchPane.editSalesman(this, vo);
        }
        return null;
    }
}
