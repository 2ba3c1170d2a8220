/*
 * Shows one employee's gate card review settings as read-only fields: the system user name, the
 * employee ID with a button that opens that employee's card, and a yes/no flag for whether they
 * can review their own gate cards. setVO fills the fields and keeps the value object. The edit
 * button hands that object to GateCardReviewEditUI, opened as a tab in the main window. Both
 * retrieveVO methods reload a record by employee ID from the warehouse server action manager.
 */
package bb.gui.ware.warehouse.control;

import bb.common.GateCardReviewVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.GeneralUtil;
import bb.gui.hr.EmployeeActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GateCardReviewUI extends ClientUI implements DetailUI {
    BorderLayout layout = new BorderLayout();

    JPanel mainPane = new JPanel();

    /**
     * The update button of this pane is wired in init to open the edit tab.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
            "help,refresh,edit|close");

    BorderLayout mainPaneLayout = new BorderLayout();

    JPanel pane = new JPanel();

    TableLayout paneLayout = new TableLayout();

    JLabel lbUserName = new JLabel();

    DisplayTextField txtUserName = new DisplayTextField();

    DisplayTextField txtReviewLimit = new DisplayTextField();

    DisplayTextField txtCurrency = new DisplayTextField();

    JLabel jLabel4 = new JLabel();

    BooleanTextField txtCanReviewOwnSO = new BooleanTextField();

    JLabel lbEmployeeID = new JLabel();

    DisplayTextField txtEmployeeID = new DisplayTextField();

    JPanel employeePane = new JPanel();

    BorderLayout borderLayout1 = new BorderLayout();

    BrowserButton btnEmployee = new BrowserButton();

    /**
     * Last record shown. It is null until setVO or retrieveVO(Object) succeeds, and the edit
     * button and the no-argument retrieveVO both read it.
     */
    GateCardReviewVO vo = null;

    public GateCardReviewUI() {
        // Components must be built and laid out by init before one is highlighted and the window
        // is set up.
        init();
        ClientUtil.setHighlightComponent(txtUserName);
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setTitle(WareHouseUtil.getString("GateCardReviewUI.Title"));
        this.setLayout(layout);
        mainPane.setBorder(
                BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainPaneLayout);
        pane.setBorder(
                ClientUtil.createTitleBorder(SalesUtil.getString("SOReviewUI.General"), new Insets(10,
                10,
                10,
                10)));
        pane.setLayout(paneLayout);
        lbUserName.setText(GeneralUtil.getString("General.SystemUserNameColon"));
        jLabel4.setText(WareHouseUtil.getString("GateCardReviewUI.CanreviewownGC"));
        lbEmployeeID.setText(SalesUtil.getString("SOReviewUI.EmployeeID"));
        employeePane.setLayout(borderLayout1);
        btnEmployee.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        btnEmployee_actionPerformed(e);
                    }
                });
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(pane, BorderLayout.CENTER);
        pane.add(lbUserName, null);
        pane.add(txtUserName, null);
        pane.add(lbEmployeeID, null);
        pane.add(employeePane, null);
        employeePane.add(btnEmployee, BorderLayout.EAST);
        employeePane.add(txtEmployeeID,
                         BorderLayout.CENTER);
        pane.add(jLabel4, null);
        pane.add(txtCanReviewOwnSO, null);


        this.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // Passes whatever record is currently held, so the edit screen starts from
                        // the values on display.
                        AbstractMainUI.getInstance().showTab(new GateCardReviewEditUI(null,
                                vo));
                    }
                });
    }

    /**
     * Reloads the currently held employee's record, but unlike retrieveVO(Object) it returns the
     * result without storing it in vo.
     */
    public Object retrieveVO() throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getGateCardControlByEmployeeId(vo.
                getEmployeeId());
    }


    public void setVO(GateCardReviewVO vo) {
        // A null argument is ignored, so the previous fields and vo stay as they were.
        if (vo != null) {
            this.vo = vo;
            txtEmployeeID.setText(vo.getEmployeeId());
            // The employee card button is enabled only for a non-blank ID; an ID of "  " trims to
            // "" and disables it.
            if (vo.getEmployeeId() != null &&
                !vo.getEmployeeId().trim().equals(""))
                btnEmployee.setEnabled(true);
            else
                btnEmployee.setEnabled(false);
            txtUserName.setText(vo.getUserName());
            String can = vo.getCanReviewOwnGateCard();
            // The flag shows true only for "y" or "Y"; null, "N" or "yes" all show false.
            txtCanReviewOwnSO.setValue(can != null &&
                                       can.equalsIgnoreCase(
                                               "y"));
        }
    }


    void btnEmployee_actionPerformed(ActionEvent e) {
        // Trims the displayed ID, so the card opened matches what the field shows, minus
        // surrounding spaces.
        String id = txtEmployeeID.getText().trim();
        EmployeeActionManager.showEmployeeCard(this, id);
    }

    /**
     * The lookup key is the typed text unchanged; retrieveVO(Object) turns it back into an ID with
     * toString.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // Without a key, refresh the currently shown employee's record
        GateCardReviewVO temp = WarehouseServerActionManager.getInstance().getGateCardControlByEmployeeId((key ==
                       null) ? vo.getEmployeeId() : key.toString());
        // Only a non-null result replaces vo; otherwise the previous record is kept and null is
        // returned.
        if (temp != null) {
            vo = temp;
            return vo;
        }
        return null;
    }

}
