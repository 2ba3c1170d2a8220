/*
 * Provides an edit window for one gate card review record, showing user name, employee id and a
 * "can review own gate card" check box. When OK is pressed, it writes these back to the server.
 * Saving trims the text fields, requires both to be non-empty, and copies the fields into the held
 * record before sending the update. It then refreshes the list if one was given, opens a review
 * view of the record the server returned, and closes itself. A failed update shows the exception
 * and leaves the window open.
 */
package bb.gui.ware.warehouse.control;

import bb.common.GateCardReviewVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.WarehouseServerActionManager;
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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GateCardReviewEditUI extends ClientUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * Only the OK button of this pane is wired, in init.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel pane = new JPanel();
    TableLayout paneLayout = new TableLayout();
    JLabel lbUserName = new JLabel();
    DisplayTextField txtUserName = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    JLabel lbEmployeeID = new JLabel();
    DisplayTextField txtEmployeeID = new DisplayTextField();
    JPanel employeePane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BrowserButton btnEmployee = new BrowserButton();
    /**
     * The record being edited. It is set from the constructor, replaced by setVO only when
     * non-null, and changed in place by add before it is sent.
     */
    GateCardReviewVO vo = null;
    JCheckBox cbCanReviewOwnSO = new JCheckBox();
    /**
     * May be null, as when opened from the add pane; then no list refresh happens.
     */
    GateCardReviewListUI listUI = null;

    public GateCardReviewEditUI(GateCardReviewListUI listUI, GateCardReviewVO vo) {
        this.vo = vo;
        this.listUI = listUI;
        try {
            init();
            // setVO ignores a null record, leaving all fields empty.
            setVO(vo);
            ClientUtil.setHighlightComponent(txtUserName);
            ClientUtil.setupWindow(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setTitle(WareHouseUtil.getString("GateCardReviewEditUI.Title"));
        this.setLayout(layout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainPaneLayout);
        pane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 10, 10, 10)));
        pane.setLayout(paneLayout);
        lbUserName.setText(GeneralUtil.getString("General.SystemUserNameColon"));
        jLabel4.setText(SalesUtil.getString("SOReviewEditUI.OwnReview"));
        lbEmployeeID.setText(SalesUtil.getString("SOReviewEditUI.EmployeeID"));
        employeePane.setLayout(borderLayout1);
        cbCanReviewOwnSO.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 2));
        cbCanReviewOwnSO.setText(WareHouseUtil.getString("GateCardReviewUI.CanreviewownGateCard"));
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(pane, BorderLayout.CENTER);
        pane.add(lbUserName, null);
        pane.add(txtUserName, null);
        pane.add(lbEmployeeID, null);
        pane.add(employeePane, null);
        employeePane.add(btnEmployee, BorderLayout.EAST);
        employeePane.add(txtEmployeeID, BorderLayout.CENTER);
        pane.add(jLabel4, null);
        pane.add(cbCanReviewOwnSO, null);
        this.add(buttonPane, BorderLayout.SOUTH);
        // OK runs the save in add().
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                add();
            }
        });
        ClientUtil.setUpdateHighlightBorder(this);
    }

    private void setVO(GateCardReviewVO vo) {
        if (vo != null) {
            this.vo = vo;
            txtEmployeeID.setText(vo.getEmployeeId());
            // The browse button is enabled only for a non-blank employee id; for example, " "
            // disables it.
            if (vo.getEmployeeId() == null || vo.getEmployeeId().trim().equals("")) {
                this.btnEmployee.setEnabled(false);
            } else {
                this.btnEmployee.setEnabled(true);
            }
            txtUserName.setText(vo.getUserName());
            String can = vo.getCanReviewOwnGateCard();
            // The flag is stored as a string: "y" or "Y" ticks the box, and null or any other
            // value leaves it clear.
            cbCanReviewOwnSO.setSelected(can != null && can.equalsIgnoreCase("y"));
        }
    }

  private void add() {
      // Trimming first makes fields holding only spaces fail the empty checks below.
      ClientUtil.trimWindowTextFields(this);

      if (this.txtUserName.getText().equals("")) {
          CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.Pleaseinputusername"));
          return;
      }

      if (this.txtEmployeeID.getText().equals("")) {
          CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.PleaseinputemployeeID"));
          return;
      }


      vo.setUserName(txtUserName.getText());
        vo.setEmployeeId(txtEmployeeID.getText());
        // Written back as "Y" when ticked and as an empty string when not, which setVO reads as
        // clear.
        if (cbCanReviewOwnSO.isSelected()) {
            vo.setCanReviewOwnGateCard("Y");
        } else {
            vo.setCanReviewOwnGateCard("");
        }
        try {
            // The record returned by the server, rather than the local copy, feeds the review view
            // below.
            GateCardReviewVO review = WarehouseServerActionManager.getInstance().
                                      updateGateCardControl(vo);
            if (listUI != null) {
                // Goes through the list UI's own actionManager field, which was built around that
                // same list UI.
                listUI.actionManager.getRefreshAction().
                        actionPerformed(null);
            }

            GateCardReviewUI ui = new GateCardReviewUI();
            ui.setVO(review);
            AbstractMainUI.getInstance().showTab(ui);

            // Disposed only after the update, refresh and new tab have all succeeded.
            this.dispose();
        } catch (ServerActionException ex) {
            // On failure the window stays open with the user's input, so the save can be retried.
            ex.printStackTrace();
            CommonUI.showException(this, ex);
        }
    }

}
