/*
 * Builds a Swing form for one document-server setting and moves its values to and from a
 * DocumentServerVO. In add mode the document type is chosen in a combo box; otherwise it is shown
 * read-only. The form holds either FTP connection details or a local path, plus a lock flag and
 * remarks. setVO fills the fields and keeps the object, and getVO validates the fields and writes
 * them back into that same object, so setVO must receive a non-null object first. The two radio
 * buttons share a ButtonGroup, and setComponentEditable makes only the chosen storage's fields
 * editable.
 */
package bb.gui.company;

import bb.common.DocumentServerVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FtpPromptTextField;
import bb.gui.swing.ServerPathPromptTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UnderlineBorder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DocumentServerSettingGeneralPane extends JPanel {

    /**
     * Read-only display of the type; init places it only when not adding.
     */
    private DisplayTextField txtDocumentType = new DisplayTextField();

    /**
     * Type selector; init places it only in add mode, and getVO reads it only then.
     */
    private DocumentTypeComboBox cbDocumentType = new DocumentTypeComboBox();

    private JTextField txtServerIP = new JTextField();

    private JTextField txtServerPort = new JTextField();

    private JTextField txtUserName = new JTextField();

    /**
     * Declared as JTextField so setTextFieldEditable can treat it like the other fields; getVO
     * stores its plain getText value.
     */
    private JTextField txtPassword = new JPasswordField();

    private FtpPromptTextField txtFtpPath = new FtpPromptTextField();

    private ServerPathPromptTextField txtLocalPath = new ServerPathPromptTextField();

    private JCheckBox txtLocked = new JCheckBox();

    private JTextArea txtRemarks = new JTextArea();

    private JRadioButton rbSaveToFTP = new JRadioButton();

    private JRadioButton rbSaveToLocal = new JRadioButton();

    private JPanel ftpPane = new JPanel();

    private JPanel localPane = new JPanel();

    /**
     * Stays null until setVO gets a non-null object; getVO writes into it without a null check.
     */
    private DocumentServerVO vo = null;

    /**
     * Fixed at construction; init and getVO branch on it, so a pane cannot switch between add and
     * edit.
     */
    private boolean isAdd;

    public DocumentServerSettingGeneralPane(boolean isAdd) {
        // Must be set before init, which reads it to decide which type component to place.
        this.isAdd = isAdd;
        init();
    }

    public void setVO(DocumentServerVO vo) {
        // A null argument leaves both the fields and the stored object unchanged.
        if (vo == null) {
            return;
        }
        this.vo = vo;
        // The match ignores case, so "y" also ticks the box; getVO always writes back upper-case
        // "Y" or an empty string.
        txtLocked.setSelected("Y".equalsIgnoreCase(vo.getLock()));
        txtPassword.setText(vo.getUserPassword());
        txtFtpPath.setText(vo.getFtpPath());
        txtLocalPath.setText(vo.getLocalPath());
        txtRemarks.setText(vo.getRemarks());
        txtServerIP.setText(vo.getServerIp());
        txtServerPort.setText(vo.getServerPort());
        txtUserName.setText(vo.getUserName());
        // Add mode overrides what was just loaded: the type is cleared, local storage is
        // preselected, and the port becomes 21 (the usual FTP control port), replacing the value
        // set a few lines above.
        if (isAdd) {
            cbDocumentType.setSelectedItem("");
            rbSaveToFTP.setSelected(false);
            rbSaveToLocal.setSelected(true);
            txtServerPort.setText("21");
        } else {
            txtDocumentType.setText(vo.getDocumentType());
            if (vo.isSaveToFtp()) {
                rbSaveToFTP.setSelected(true);
            } else {
                rbSaveToLocal.setSelected(true);
            }
        }
        // Runs after the radio state is set so the editable fields match the chosen storage.
        setComponentEditable();
    }

    /**
     * Returns whether validation passed, not the object; on success the stored vo holds the form
     * values.
     */
    public boolean getVO() {
        ClientUtil.trimWindowTextFields(this);
        if (isAdd) {
            // The type is read before the emptiness check but written to vo only after that check
            // passes.
            String type = ClientUtil.getStringFromObject(cbDocumentType.getSelectedItem());
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.DocumentType"), cbDocumentType, this)) {
                return false;
            }
            vo.setDocumentType(type);
            // A type the server already has is rejected with a message. If the lookup itself
            // throws, the error is shown but validation goes on, so a failed check does not block
            // saving.
            try {
                boolean settingExist = CompanySettingServerActionManager.getInstance().isDocumentServerExist(type);
                if (settingExist) {
                    CommonUI.showMessage(this, //
                            CompanySettingsUtil.getString("DocumentServerSettingUI.DocumentSettingAlreadyExist", type));
                    return false;
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }

        // Only the selected storage's required fields are checked; the password is never required.
        if (rbSaveToFTP.isSelected()) {
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerIP"), txtServerIP, this)) {
                return false;
            }
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerPort"), txtServerPort, this)) {
                return false;
            }
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.UserName"), txtUserName, this)) {
                return false;
            }
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.FTPPath"), txtFtpPath, this)) {
                return false;
            }
        } else {
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.LocalPath"), txtLocalPath, this)) {
                return false;
            }
        }
        // The connection fields are copied in either mode, but only the chosen mode's path is
        // written, so the other path keeps whatever value the object already had.
        vo.setServerIp(txtServerIP.getText());
        vo.setServerPort(txtServerPort.getText());
        vo.setUserName(txtUserName.getText());
        vo.setUserPassword(txtPassword.getText());
        vo.setRemarks(txtRemarks.getText());
        vo.setSaveToFtp(rbSaveToFTP.isSelected());
        if (vo.isSaveToFtp()) {
            vo.setFtpPath(txtFtpPath.getText());
        } else {
            vo.setLocalPath(txtLocalPath.getText());
        }
        if (txtLocked.isSelected()) {
            vo.setLock("Y");
        } else {
            vo.setLock("");
        }
        return true;
    }

    private void init() {
        // The outer grid has seven rows: the type, the local pane, the FTP pane, the lock, and
        // remarks spanning the last three.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 },//
                new double[] { -2.0, -2.0, //
                        -2.0, -2.0,//
                        -2.0, -2.0, -2.0 }, 5, 5));
        ftpPane.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 },//
                new double[] { -2.0, -2.0, //
                        -2.0, -2.0,//
                        -2.0, -2.0 }, 5, 5));
        localPane.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 },//
                new double[] { -2.0, -2.0 }, 5, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
        localPane.setBorder(ClientUtil.createTitleBorder(""));
        ftpPane.setBorder(ClientUtil.createTitleBorder(""));
        txtRemarks.setLineWrap(true);
        txtRemarks.setWrapStyleWord(true);
        txtRemarks.setRows(3);
        rbSaveToFTP.setText(CompanySettingsUtil.getString("DocumentServerSettingUI.SaveToFTP"));
        rbSaveToLocal.setText(CompanySettingsUtil.getString("DocumentServerSettingUI.SaveToLocal"));

        JLabel lbDocumentType = new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.DocumentType"));
        add(lbDocumentType, "0,0");
        // Only add mode marks the type label as required, matching the check in getVO.
        if (isAdd) {
            ClientUtil.setRequisiteLabel(lbDocumentType);
            add(cbDocumentType, "1,0");
        } else {
            add(txtDocumentType, "1,0");
        }

        // The group keeps the two buttons exclusive even though they sit in different panels.
        ButtonGroup btGroup = new ButtonGroup();
        btGroup.add(rbSaveToFTP);
        btGroup.add(rbSaveToLocal);

        ftpPane.add(rbSaveToFTP, "0,0");
        ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerIP"))), "0,1");
        ftpPane.add(txtServerIP, "1,1");
        ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerPort"))), "0,2");
        ftpPane.add(txtServerPort, "1,2");
        ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("DocumentServerSettingUI.UserName"))), "0,3");
        ftpPane.add(txtUserName, "1,3");
        ftpPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.Password")), "0,4");
        ftpPane.add(txtPassword, "1,4");
        ftpPane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("DocumentServerSettingUI.FTPPath"))), "0,5");
        ftpPane.add(txtFtpPath, "1,5");

        localPane.add(rbSaveToLocal, "0,0");
        localPane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("DocumentServerSettingUI.LocalPath"))), "0,1");
        localPane.add(txtLocalPath, "1,1");

        add(localPane, "0,1,1,1");
        add(ftpPane, "0,2,1,2");
        add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.Locked")), "0,3");
        add(txtLocked, "1,3");
        add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.Remarks")), "0,4");
        // The remarks area spans rows 4 to 6 of the second column so its three wrapped rows have
        // room.
        add(new JScrollPane(txtRemarks), "1,4,1,6");

        // setSelected fires no ActionEvent, so these listeners react only to user clicks; code
        // paths call setComponentEditable themselves.
        rbSaveToFTP.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                setComponentEditable();
            }
        });
        rbSaveToLocal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                setComponentEditable();
            }
        });
    }

    private void setComponentEditable() {
        // Each FTP field is editable only while FTP is selected, and the local path only while it
        // is not.
        setTextFieldEditable(txtServerIP, rbSaveToFTP.isSelected());
        setTextFieldEditable(txtServerPort, rbSaveToFTP.isSelected());
        setTextFieldEditable(txtUserName, rbSaveToFTP.isSelected());
        setTextFieldEditable(txtPassword, rbSaveToFTP.isSelected());
        setTextFieldEditable(txtFtpPath, rbSaveToFTP.isSelected());
        setTextFieldEditable(txtLocalPath, !rbSaveToFTP.isSelected());
        // Keeps the local button opposite to the FTP button, since setVO and setSaveToFtp set only
        // one of them.
        rbSaveToLocal.setSelected(!rbSaveToFTP.isSelected());
        // Revalidates so the border swaps made above are laid out again.
        revalidate();
    }

    private void setTextFieldEditable(JTextField textField, boolean editable) {
        textField.setEditable(editable);
        // The normal underline marks an editable field and the other instance marks a locked one,
        // so the look follows the state.
        textField.setBorder(editable ? UnderlineBorder.INSTANCE_NORMAL : UnderlineBorder.INSTANCE);
    }

    /**
     * Exposes the combo so a caller can preselect a type before the user edits.
     */
    public DocumentTypeComboBox getDocumentTypeComboBox() {
        return cbDocumentType;
    }

    /**
     * Chooses FTP (true) or local storage, with the fields of that storage editable.
     */
    public void setSaveToFtp(boolean saveToFtp) {
        rbSaveToFTP.setSelected(saveToFtp);
        // Needed because setSelected does not trigger the radio listeners.
        setComponentEditable();
    }
}
