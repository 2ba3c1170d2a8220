/*
 * Swing form for editing one tool document server setting: a document type, FTP connection fields
 * or a local path, a lock flag and remarks. The isAdd flag is fixed at construction and decides
 * whether the type is picked from a combo box or shown read-only. setVO keeps a reference to the
 * given ToolDocumentServerVO and copies its values into the fields; getVO validates the fields and
 * writes them back into that same object, returning false when a check fails. setVO must therefore
 * be called with a non-null object before getVO. The two radio buttons choose FTP or local
 * storage, and each change calls setComponentEditable so only the chosen mode's fields can be
 * edited.
 */
package bb.gui.company;

import bb.common.ToolDocumentServerVO;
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

public class ToolDocumentServerSettingGeneralPane extends JPanel
{
    //Properties=====================================================
    private DisplayTextField txtDocumentType = new DisplayTextField();
    /**
     * Only one of the combo box and txtDocumentType is placed in the panel: init adds the combo in
     * add mode and the display field otherwise.
     */
    private DocumentTypeComboBox cbDocumentType = new DocumentTypeComboBox();
    private JTextField txtServerIP = new JTextField();
    private JTextField txtServerPort = new JTextField();
    private JTextField txtUserName = new JTextField();
    /**
     * Declared as JTextField so it can go through setTextFieldEditable together with the other FTP
     * fields.
     */
    private JTextField txtPassword = new JPasswordField();
    private FtpPromptTextField txtFtpPath = new FtpPromptTextField();
    private ServerPathPromptTextField txtLocalPath = new ServerPathPromptTextField();
    /**
     * Checked means the VO's lock value is "Y"; unchecked writes an empty string.
     */
    private JCheckBox txtLocked = new JCheckBox();
    private JTextArea txtRemarks = new JTextArea();
    
    private JRadioButton rbSaveToFTP = new JRadioButton();
    private JRadioButton rbSaveToLocal = new JRadioButton();
    /**
     * These two sub-panels hold the local radio button with its path field and the FTP radio
     * button with its connection fields.
     */
    private JPanel ftpPane = new JPanel();
    private JPanel localPane = new JPanel();
    
    /**
     * Stays null until setVO; getVO writes into this object, so the caller's VO is changed in
     * place.
     */
    private ToolDocumentServerVO vo = null;
    
    //INIT
    private boolean isAdd;
    public ToolDocumentServerSettingGeneralPane(boolean isAdd)
    {
        this.isAdd = isAdd;
        init();
    }
    //==========================================
    //Set/Get
    //==========================================
    public void setVO(ToolDocumentServerVO vo)
    {
        // A null argument is ignored, so the previous VO and the field contents stay as they were.
        if (vo == null)
            return;
        
        this.vo = vo;
        
        // The match ignores case, so both "Y" and "y" check the box.
        txtLocked.setSelected("Y".equalsIgnoreCase(vo.getLock()));
        txtPassword.setText(vo.getUserPassword());
        txtFtpPath.setText(vo.getFtpPath());
        txtLocalPath.setText(vo.getLocalPath());
        txtRemarks.setText(vo.getRemarks());
        txtServerIP.setText(vo.getServerIp());
        txtServerPort.setText(vo.getServerPort());
        txtUserName.setText(vo.getUserName());
        
        // In add mode the VO's type, storage mode and port are not shown: the type is cleared,
        // local storage is preselected and the port becomes "21".
        if (isAdd)
        {
            cbDocumentType.setSelectedItem("");
            rbSaveToFTP.setSelected(false);
            rbSaveToLocal.setSelected(true);
            txtServerPort.setText("21");
        }
        else
        {
            txtDocumentType.setText(vo.getDocumentType());
            if (vo.isSaveToFtp())
            {
                rbSaveToFTP.setSelected(true);
            }
            else
            {
                rbSaveToLocal.setSelected(true);
            }
        }
        
        // Brings editability in line with the radio button just selected, since setSelected does
        // not fire the action listeners.
        setComponentEditable();
    }
    //--------------------------------------------------------------------------
    public boolean getVO()
    {
        // Trims every text field in this panel first, so the checks and the values saved below
        // both use trimmed text.
        ClientUtil.trimWindowTextFields(this);
        if (isAdd)
        {
            String type = ClientUtil.getStringFromObject(cbDocumentType.getSelectedItem());
            // Stops when the helper reports the combo box empty; the localized type label is
            // passed along with the component.
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.DocumentType"), cbDocumentType, this))
            {
                return false;
            }
            vo.setDocumentType(type);
            try
            {
                // Asks the server whether a setting for this type already exists and refuses to
                // save a second one. If the server call throws, the error is shown and validation
                // goes on.
                boolean settingExist = CompanySettingServerActionManager.getInstance().isToolDocumentServerExist(type);
                if (settingExist)
                {
                    CommonUI.showMessage(this, CompanySettingsUtil.getString("DocumentServerSettingUI.DocumentSettingAlreadyExist", type));
                    return false;
                }
            } catch (ServerActionException e)
            {
                ClientUtil.showException(e);
            }
        }
        // Only the fields of the chosen mode are required. The password is never checked, so it
        // may be empty.
        if (rbSaveToFTP.isSelected())
        {
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerIP"), txtServerIP, this))
            {
                return false;
            }
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerPort"), txtServerPort, this))
            {
                return false;
            }
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.UserName"), txtUserName, this))
            {
                return false;
            }
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.FTPPath"), txtFtpPath, this))
            {
                return false;
            }
        }
        else
        {
            if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.LocalPath"), txtLocalPath, this))
            {
                return false;
            }
        }
        
        // Connection fields are saved in both modes, but only the chosen mode's path is written.
        // The other path keeps whatever value the VO held before.
        vo.setServerIp(txtServerIP.getText());
        vo.setServerPort(txtServerPort.getText());
        vo.setUserName(txtUserName.getText());
        vo.setUserPassword(txtPassword.getText());
        vo.setRemarks(txtRemarks.getText());
        
        vo.setSaveToFtp(rbSaveToFTP.isSelected());
        if (vo.isSaveToFtp())
        {
            vo.setFtpPath(txtFtpPath.getText());
        }
        else
        {
            vo.setLocalPath(txtLocalPath.getText());
        }
        if (txtLocked.isSelected())
        {
            vo.setLock("Y");
        }else {
            vo.setLock("");
        }
        return true;
    }
    //==========================================
    //UI
    //==========================================
    private void init()
    {
        // -2.0 = preferred size, -1.0 = fill remaining space
        this.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 }, new double[] {
                -2.0, -2.0, -2.0, -2.0,
                -2.0, -2.0, -2.0 }, 5, 5));
        
        // The main grid has seven preferred-height rows: type (0), local pane (1), FTP pane (2),
        // lock (3) and remarks spanning 4 to 6. The FTP pane's six rows hold its radio button and
        // five fields; the local pane's two rows hold its radio button and path.
        ftpPane.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 }, new double[] {
                -2.0, -2.0, -2.0, -2.0,
                -2.0, -2.0 }, 5, 5));
        localPane.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 }, new double[] {
                -2.0, -2.0 }, 5, 5));
        
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
        localPane.setBorder(ClientUtil.createTitleBorder(""));
        ftpPane.setBorder(ClientUtil.createTitleBorder(""));
        
        txtRemarks.setLineWrap(true);
        txtRemarks.setWrapStyleWord(true);
        txtRemarks.setRows(3);
        
        rbSaveToFTP.setText(CompanySettingsUtil.getString("DocumentServerSettingUI.SaveToFTP"));
        rbSaveToLocal.setText(CompanySettingsUtil.getString("DocumentServerSettingUI.SaveToLocal"));
        
        JLabel lbDocumentType = new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.DocumentType"));
        this.add(lbDocumentType, "0,0");
        // The type is marked required only in add mode, because in edit mode it cannot be changed.
        if (isAdd)
        {
            ClientUtil.setRequisiteLabel(lbDocumentType);            
            this.add(cbDocumentType, "1,0");
        }
        else
        {
            this.add(txtDocumentType, "1,0");
        }
        
        // The group keeps the two buttons mutually exclusive even though they sit in different
        // sub-panels.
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
        
        // "0,1,1,1" spans columns 0 to 1 of row 1, so each sub-panel takes the full width.
        this.add(localPane, "0,1,1,1");
        this.add(ftpPane, "0,2,1,2");
        
        this.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.Locked")), "0,3");
        this.add(txtLocked, "1,3");
        
        this.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.Remarks")), "0,4");
        // The remarks area spans rows 4 to 6 of the right-hand column.
        this.add(new JScrollPane(txtRemarks), "1,4,1,6");
        
        // Both buttons trigger the same refresh, so either click re-evaluates every field.
        rbSaveToFTP.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setComponentEditable();
            }
        });
        rbSaveToLocal.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setComponentEditable();
            }
        });   
    }
    
    private void setComponentEditable()
    {
        // FTP fields are editable only while FTP is selected, and the local path only while it is
        // not.
        setTextFieldEditable(txtServerIP, rbSaveToFTP.isSelected());
        setTextFieldEditable(txtServerPort, rbSaveToFTP.isSelected());
        setTextFieldEditable(txtUserName, rbSaveToFTP.isSelected());
        setTextFieldEditable(txtPassword, rbSaveToFTP.isSelected());
        setTextFieldEditable(txtFtpPath, rbSaveToFTP.isSelected());
        setTextFieldEditable(txtLocalPath, !rbSaveToFTP.isSelected());
        
        // Selects local whenever FTP is not selected, so after this call one of the two is always
        // selected. This also covers the case where neither was selected before.
        rbSaveToLocal.setSelected(! rbSaveToFTP.isSelected());
        
        // Lays the panel out again after the borders were swapped.
        revalidate();
    }
    
    private void setTextFieldEditable(JTextField textField, boolean editable)
    {
        textField.setEditable(editable);
        // The border style shows at a glance whether a field is editable or read-only.
        textField.setBorder(editable ? UnderlineBorder.INSTANCE_NORMAL : UnderlineBorder.INSTANCE);
    }
    //==========================================
    //Getter
    //==========================================
    public DocumentTypeComboBox getDocumentTypeComboBox()
    {
        // Gives callers the add-mode combo box; in edit mode it is never placed in the panel.
        return cbDocumentType;
    }

}
