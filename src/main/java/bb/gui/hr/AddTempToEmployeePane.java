/*
 * Builds the conversion form, and through add writes two cards to the server: a new card copied
 * from the temporary one, then the temporary card itself marked terminated. getFollowingUI reads
 * the employee field, which only a successful add sets, so it is meaningful only after add has
 * returned true. The status box is narrowed in the constructor, so the new card can only get an
 * active status.
 */
package bb.gui.hr;

import bb.common.Constant;
import bb.common.EmployeeCardVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;

import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The form that makes a temporary worker an employee: the employee's card is made from the
 * temporary card under a new employee id, with the status and start date chosen, and the temporary
 * card is terminated on that day.
 */
public class AddTempToEmployeePane extends AddActionPane {

    /**
     * The card being converted. When it is null the form stays empty and add refuses.
     */
    private EmployeeCardVO temporary;

    /**
     * Set only at the end of a successful add, so it stays null until then.
     */
    private EmployeeCardVO employee = null;

    private DisplayTextField txtTemporaryID = new DisplayTextField();
    private DisplayTextField txtName = new DisplayTextField();
    private JLabel lbEmployeeID = new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.EmployeeIDNumber"));
    private JTextField txtEmployeeID = new JTextField(20);
    private EmployeeStatusComboBox cbStatus = new EmployeeStatusComboBox();
    /**
     * Starts on today's date.
     */
    private JDatePicker txtStartDate = new JDatePicker(new Date());

    public AddTempToEmployeePane(EmployeeCardVO temporary) {
        this.temporary = temporary;
        setLayout(new TableLayout(10, 5));
        // These removals leave only full time, part time and on leave, the statuses that STATUS
        // offers besides these two.
        cbStatus.removeItem(Constant.EmployeeStatus.TEMPORARYWORKER);
        cbStatus.removeItem(Constant.EmployeeStatus.TERMINATED);
        add(new JLabel(HumanResourceUtil.getString("TemporaryAddPane.TemporaryID")));
        add(txtTemporaryID);
        add(new JLabel(HumanResourceUtil.getString("AddTempToEmployeePane.Name")));
        add(txtName);
        add(lbEmployeeID);
        add(txtEmployeeID);
        add(new JLabel(HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Status")));
        add(cbStatus);
        add(new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.StartDate")));
        add(txtStartDate);
        if (temporary != null) {
            txtTemporaryID.setText(temporary.getId());
            txtName.setText(ClientUtil.getStringWithoutNull(temporary.getFirstName()) + " "
                    + ClientUtil.getStringWithoutNull(temporary.getLastName()));
        }
        // Marks the ID label as required, matching the empty check in add.
        ClientUtil.setRequisiteLabel(lbEmployeeID);
        ClientUtil.setupWindow(this);
    }

    public boolean add() throws Exception {
        if (temporary == null) {
            CommonUI.showNoData(this);
            return false;
        }
        // Trims first, so an ID made only of spaces counts as empty in the next check.
        ClientUtil.trimWindowTextFields(this);
        // The label's text names the field in the message shown when the field is empty.
        if (ClientUtil.isNullString(lbEmployeeID.getText(), txtEmployeeID, this)) {
            return false;
        }
        // Upper-cased before both the existence check and the save, so "e12" and "E12" are checked
        // and stored as the same ID.
        String id = txtEmployeeID.getText().toUpperCase();
        // An ID that is already taken stops the conversion before anything is written, and focus
        // goes back to the field.
        if (HRServerActionManager.getInstance().isEmployeeExistent(id)) {
            CommonUI.showMessage(this, HumanResourceUtil.getString("TemporaryAddPane.IDAlreadyExist", id));
            txtEmployeeID.requestFocus();
            return false;
        }
        // With no date chosen the current time is used. The same date becomes the new card's start
        // and the temporary card's termination.
        Date startDate = txtStartDate.getSelectedDate() == null ? new Date() : txtStartDate.getSelectedDate();
        EmployeeCardVO card = new EmployeeCardVO();
        card.setId(id);
        card.setLastName(temporary.getLastName());
        card.setMiddleName(temporary.getMiddleName());
        card.setFirstName(temporary.getFirstName());
        card.setGender(temporary.isGender());
        card.setBirthDate(temporary.getBirthDate());
        card.setIdCard(temporary.getIdCard());
        card.setDepartment(temporary.getDepartment());
        card.setManager(temporary.getManager());
        card.setPosition(temporary.getPosition());
        card.setWorkAddress(temporary.getWorkAddress());
        card.setWorkingTeam(temporary.getWorkingTeam());
        card.setPhone(temporary.getPhone());
        card.setExtension(temporary.getExtension());
        card.setMobile(temporary.getMobile());
        card.setFax(temporary.getFax());
        card.setEmail(temporary.getEmail());
        card.setPicture(temporary.getPicture());
        card.setComments(temporary.getComments());
        // A null security level is stored as an empty string; every other copied field passes
        // through as it is, null included.
        card.setSecurityLevel(temporary.getSecurityLevel() == null ? "" : temporary.getSecurityLevel());
        card.setUserName(temporary.getUserName());
        // The status comes from the narrowed combo box, so it is never the temporary or terminated
        // status.
        card.setStatus((String) cbStatus.getSelectedItem());
        card.setStartDate(startDate);
        // The new card is saved before the temporary card is touched, so if this call throws, the
        // temporary card is left unchanged.
        HRServerActionManager.getInstance().updateTemporaryEmployee(card);

        // This changes the caller's own card object, so whoever passed it in also sees the
        // terminated status and date.
        temporary.setStatus(Constant.EmployeeStatus.TERMINATED);
        temporary.setTerminatedDate(startDate);
        HRServerActionManager.getInstance().updateTemporaryEmployee(temporary);
        employee = card;
        return true;
    }

    /**
     * The card opens in EmployeeUI. If add has not succeeded, employee is still null, and
     * setVO(null) shows an empty card.
     */
    public ClientUI getFollowingUI() throws Exception {
        EmployeeUI ui = new EmployeeUI();
        ui.setVO(employee);
        return ui;
    }
}
