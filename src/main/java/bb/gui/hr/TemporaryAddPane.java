/*
 * Builds the form for a new temporary worker's card and saves it. The constructor lays out the
 * translated labels and their fields. add() trims and checks the input, refuses an id the server
 * already has, builds an EmployeeCardVO and sends it to the server. getFollowingUI() then opens
 * the saved card. getFollowingUI() reads vo, which only a successful add() sets, so it must come
 * after an add() that returned true.
 */
package bb.gui.hr;

import bb.common.Constant;
import bb.common.EmployeeCardVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.base.DepartmentComboBox;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;

import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The form that adds a temporary worker's card: its id and name are required; the card is saved
 * with the status "TEMPORARY WORKER" and opened.
 */
public class TemporaryAddPane extends AddActionPane {

    /**
     * Kept as a field, like lbLastName, because its text names the field in the empty-field check
     * and it is marked as required.
     */
    private JLabel lbID = new JLabel(HumanResourceUtil.getString("TemporaryAddPane.TemporaryID"));
    private JTextField txtID = new JTextField(20);
    private JLabel lbLastName = new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.LastName"));
    private JTextField txtLastName = new JTextField();
    private JTextField txtMiddleName = new JTextField();
    private JTextField txtFirstName = new JTextField();
    /**
     * Male starts selected, so the gender always has a value even if the user never touches the
     * buttons.
     */
    private JRadioButton rbMale = new JRadioButton(HumanResourceUtil.getString("EmployeeUIGeneralPane.Male"), true);
    private JRadioButton rbFemale = new JRadioButton(HumanResourceUtil.getString("EmployeeUIGeneralPane.Female"));
    /**
     * The birthday and the contract expiry start empty (null date). The start date below starts as
     * the current date.
     */
    private JDatePicker txtBirth = new JDatePicker(null);
    private JTextField txtIDCard = new JTextField();
    private DepartmentComboBox txtDepartment = new DepartmentComboBox();
    private JTextField txtManager = new JTextField();
    private JTextField txtPosition = new JTextField();
    private JTextField txtPhone = new JTextField();
    private JTextField txtMobile = new JTextField();
    private JTextField txtEmail = new JTextField();
    private JDatePicker txtStartDate = new JDatePicker(new Date());
    private JDatePicker txtContractExpires = new JDatePicker(null);
    private JTextArea txtComments = new JTextArea(3, 20);

    /**
     * The card saved by the last successful add(). It stays null until then, and getFollowingUI()
     * takes its id from it.
     */
    private EmployeeCardVO vo = null;

    public TemporaryAddPane() {
        // Components are added alternately as label then field, so every label is followed
        // directly by its own field.
        setLayout(new TableLayout(10, 5, true));
        // Grouping the two buttons makes them exclusive, so exactly one of male or female is
        // selected at any time.
        ButtonGroup group = new ButtonGroup();
        group.add(rbMale);
        group.add(rbFemale);
        JPanel genderPane = new JPanel();
        genderPane.setOpaque(false);
        genderPane.add(rbMale);
        genderPane.add(rbFemale);
        add(lbID);
        add(txtID);
        add(lbLastName);
        add(txtLastName);
        addRow("EmployeeUIGeneralPane.MiddleName", txtMiddleName);
        addRow("EmployeeUIGeneralPane.FirstName", txtFirstName);
        addRow("EmployeeUIGeneralPane.Gender", genderPane);
        addRow("EmployeeUIGeneralPane.Birthday", txtBirth);
        addRow("EmployeeUIGeneralPane.IDCardNumber", txtIDCard);
        addRow("EmployeeUIGeneralPane.Department", txtDepartment);
        addRow("EmployeeUIGeneralPane.Manager", txtManager);
        addRow("EmployeeUIGeneralPane.Position", txtPosition);
        addRow("EmployeeUIGeneralPane.Phone", txtPhone);
        addRow("EmployeeUIGeneralPane.Mobile", txtMobile);
        addRow("EmployeeUIGeneralPane.Email", txtEmail);
        addRow("EmployeeUIGeneralPane.StartDate", txtStartDate);
        addRow("EmployeeUIGeneralPane.ContractExpires", txtContractExpires);
        // Wraps at word boundaries so long comments stay inside the three-row text area instead of
        // scrolling sideways.
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        addRow("EmployeeUIGeneralPane.Comments", new JScrollPane(txtComments));
        ClientUtil.setRequisiteLabel(lbID);
        ClientUtil.setRequisiteLabel(lbLastName);
        ClientUtil.setupWindow(this);
    }

    /**
     * Adds a translated label followed by its component. The order of the addRow calls is the
     * order of the form's rows.
     */
    private void addRow(String key, java.awt.Component component) {
        add(new JLabel(HumanResourceUtil.getString(key)));
        add(component);
    }

    public boolean add() throws Exception {
        // Trimming comes first, so an id or last name of only spaces counts as empty and no saved
        // value keeps leading or trailing spaces.
        ClientUtil.trimWindowTextFields(this);
        // If either required field is empty, the add ends with false and nothing is sent to the
        // server. The label text is passed so the check can name the field.
        if (ClientUtil.isNullString(lbID.getText(), txtID, this) || ClientUtil.isNullString(lbLastName.getText(), txtLastName, this)) {
            return false;
        }
        // The id is upper-cased before the existence check and before saving, so "t01" is checked
        // and stored as "T01".
        String id = txtID.getText().toUpperCase();
        // For a duplicate id the user gets a message with the id, focus goes back to the id field,
        // and false keeps the form open.
        if (HRServerActionManager.getInstance().isEmployeeExistent(id)) {
            CommonUI.showMessage(this, HumanResourceUtil.getString("TemporaryAddPane.IDAlreadyExist", id));
            txtID.requestFocus();
            return false;
        }
        EmployeeCardVO card = new EmployeeCardVO();
        card.setId(id);
        card.setLastName(txtLastName.getText());
        card.setMiddleName(txtMiddleName.getText());
        card.setFirstName(txtFirstName.getText());
        // Gender is stored as a boolean: true means male.
        card.setGender(rbMale.isSelected());
        card.setBirthDate(txtBirth.getSelectedDate());
        card.setIdCard(txtIDCard.getText());
        // With no department selected, an empty string is stored instead of null.
        card.setDepartment(txtDepartment.getSelectedItem() == null ? "" : txtDepartment.getSelectedItem().toString().trim());
        card.setManager(txtManager.getText());
        card.setPosition(txtPosition.getText());
        card.setPhone(txtPhone.getText());
        card.setMobile(txtMobile.getText());
        card.setEmail(txtEmail.getText());
        card.setStartDate(txtStartDate.getSelectedDate());
        card.setContractExpires(txtContractExpires.getSelectedDate());
        card.setComments(txtComments.getText());
        // The status is always the temporary-worker status. The security level and working team
        // are set to empty strings rather than left unset.
        card.setStatus(Constant.EmployeeStatus.TEMPORARYWORKER);
        card.setSecurityLevel("");
        card.setWorkingTeam("");
        // vo is assigned only after the server call returns. If the call throws, the exception
        // leaves add() and vo keeps its earlier value.
        HRServerActionManager.getInstance().updateTemporaryEmployee(card);
        vo = card;
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // The card is read back from the server so the opened UI shows what the server holds. If
        // the server returns null, the card built in add() is shown instead.
        EmployeeCardVO card = HRServerActionManager.getInstance().getEmployeeCardById(vo.getId());
        TemporaryUI ui = new TemporaryUI();
        ui.setVO(card == null ? vo : card);
        return ui;
    }
}
