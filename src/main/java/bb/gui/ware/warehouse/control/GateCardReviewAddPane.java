/*
 * Provides the add dialog pane that takes an employee id, validates it and creates a gate card
 * control record on the server. add() returns false and puts focus back on the picker when the id
 * is empty or unknown to the HR server. Otherwise it keeps the record the server returns, and
 * getFollowingUI then opens the edit view for that record without a list to refresh.
 */
package bb.gui.ware.warehouse.control;

import bb.common.GateCardReviewVO;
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

public class GateCardReviewAddPane
        extends AddActionPane {
    VerticalLayout layout = new VerticalLayout(5);
    JLabel jLabel1 = new JLabel();
    EmployeePickerPane txtID = new EmployeePickerPane();
    /**
     * Set only by a successful add, and null until then; getFollowingUI passes on whatever is
     * held.
     */
    private GateCardReviewVO vo = null;

    public GateCardReviewAddPane() {
        try {
            // Setup errors are printed and ignored, so the pane is still built.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void init() {
        jLabel1.setText(SalesUtil.getString("SOReviewAddPane.ID"));
        this.setLayout(layout);
      txtID.setPreferredSize(new Dimension(120, 22));
      txtID.setText("");
      this.add(jLabel1, null);
        this.add(txtID, null);
        // Marks the id label as a required field.
        ClientUtil.setRequisiteLabel(jLabel1);
    }

    public boolean add() throws Exception {
        // Trimmed, so an id of only spaces counts as missing.
        String id = txtID.getText().trim();
        if (id.equals("")) {
            CommonUI.showMessage(this,
                                 SalesUtil.getString("SOReviewAddPane.MissingIDMessage"));
            txtID.requestFocus();
            return false;
        }

        boolean result = HRServerActionManager.getInstance().
                         isEmployeeExistent(id);
        if (!result) {
            CommonUI.showMessage(this,
                                 SalesUtil.getString("SOReviewAddPane.IDNotExistMessage",
                                                id));
            // Selects the rejected id so the user can type over it.
            txtID.getTextField().selectAll();
            txtID.requestFocus();
            return false;
        }

        // Reached only after both checks pass, so the server is asked to add only existing
        // employee ids.
        vo = WarehouseServerActionManager.getInstance().
             addGateCardControl(id);

        return true;
    }

    public EmployeePickerPane getEmployeePickerPane() {
        return txtID;
    }

    /**
     * getFollowingUI
     *
     * @return ClientUI
     * @throws Exception
     */
    public ClientUI getFollowingUI() throws Exception {
        // A null list UI means the edit view refreshes no list after saving.
        return new GateCardReviewEditUI(null, vo);
    }

    /**
     * Resolved once when the class loads.
     */
    public static final String ADD_TITLE = WareHouseUtil.
                                              getString(
            "GateCardReviewAddPane.AddNewGCReview");

}
