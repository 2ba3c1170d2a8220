/*
 * Displays one DocumentServerVO in a single General tab of labelled read-only fields. setVO stores
 * the vo and fills the fields, choosing the FTP connection fields or the local path by the vo's
 * FTP flag. retrieveVO and the edit button both rely on that stored vo, so setVO must come first.
 * The edit button hands the vo's type to DocumentServerSettingActionManager.createEditUI, and the
 * add button opens the same add dialog the list uses, each in a new tab.
 */
package bb.gui.company;

import bb.common.DocumentServerVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * Read-only properties view of one part document server setting, with buttons to edit it or add a
 * new one.
 */
public class DocumentServerSettingUI extends ClientUI implements DetailUI
{
    /**
     * The edit and add buttons from this spec get their listeners in init.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");
    
    DisplayTextField txtDocumentType = new DisplayTextField();
    DisplayTextField txtServerIP = new DisplayTextField();
    DisplayTextField txtServerPort = new DisplayTextField();
    DisplayTextField txtUserName = new DisplayTextField();
    JPasswordField txtPassword = new JPasswordField();
    DisplayTextField txtFtpPath = new DisplayTextField();
    DisplayTextField txtLocalPath = new DisplayTextField();
    BooleanTextField txtSaveToFTP = new BooleanTextField();
    BooleanTextField txtLocked = new BooleanTextField();
    JTextArea txtRemarks = new JTextArea();
    /**
     * Null until setVO is given a non-null vo; the edit button and retrieveVO read it.
     */
    DocumentServerVO vo = null;

    
    public DocumentServerSettingUI()
    {
        init();
        ClientUtil.setupWindow(this);
    }

    //====================================================
    //-----------------------OVERRIDE----------------------
    //====================================================
    public Object retrieveVO(Object key) throws ServerActionException
    {
        // The key argument is ignored; the setting is looked up by the type of the current vo, so
        // setVO must have been called first.
        return CompanySettingServerActionManager.getInstance().getDocumentServerSettingsByDocType(vo.getDocumentType());
    }
    public Object getLookUpPK(String text)
    {
        // Returns null, so no lookup key is derived from typed text.
        return null;
    }
    //====================================================
    //-----------SET VO------------------------------------
    //====================================================
    public void setVO(DocumentServerVO vo)
    {
        // A null vo leaves the previous vo and the fields as they were.
        if(vo == null)
        {
            return;
        }
        this.vo = vo;

        // The title is the type followed by the properties text; for example, type "PDF" with text
        // "Properties" gives "PDF Properties".
        this.setTitle(vo.getDocumentType() + " " + CompanySettingsUtil.getString("DocumentServerSettingUI.Properties"));
        // Connection fields are filled only for FTP settings and the local path only for local
        // ones, so fields from the other mode stay blank.
        if(vo.isSaveToFtp())
        {
            txtPassword.setText(vo.getUserPassword());
            txtFtpPath.setText(vo.getFtpPath());
            txtServerIP.setText(vo.getServerIp());
            txtServerPort.setText(vo.getServerPort());
            txtUserName.setText(vo.getUserName());
        }
        else
        {
            txtLocalPath.setText(vo.getLocalPath());
        }
        txtRemarks.setText(vo.getRemarks());
        txtDocumentType.setText(vo.getDocumentType());
        // The setting counts as locked only when its lock value is "Y", as in the edit pane.
        txtLocked.setValue("Y".equalsIgnoreCase(vo.getLock()));
        txtSaveToFTP.setValue(vo.isSaveToFtp());
    }
    //====================================================
    //-----------UI------------------------------------
    //====================================================
    private void init()
    {
        this.setLayout(new BorderLayout());
        
        JPanel mainPane = new JPanel(new BorderLayout());
        JTabbedPane tabPane = new JTabbedPane();
        JPanel infoPane = new JPanel(new TableLayout(10, 5, true));
        
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        mainPane.add(tabPane, BorderLayout.CENTER);
        tabPane.add(infoPane, CompanySettingsUtil.getString("DocumentServerSettingUI.General"));

        // The password field is read-only and masks its content.
        txtPassword.setEditable(false);
        
        // Remarks cannot be edited but wrap at word boundaries, so long text stays within the
        // scroll pane's width.
        txtRemarks.setEditable(false);
        txtRemarks.setLineWrap(true);
        txtRemarks.setWrapStyleWord(true);
        
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        infoPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        
        // Fields are added as label-then-value pairs, in the order the table layout places them.
        infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.DocumentType")));
        infoPane.add(txtDocumentType);
        
        infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerIP")));
        infoPane.add(txtServerIP);

        infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerPort")));
        infoPane.add(txtServerPort);

        infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.UserName")));
        infoPane.add(txtUserName);

        infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.Password")));
        infoPane.add(txtPassword);

        infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.FTPPath")));
        infoPane.add(txtFtpPath);

        infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.LocalPath")));
        infoPane.add(txtLocalPath);
        
        infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.SaveToFTP")));
        infoPane.add(txtSaveToFTP);
        
        infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.Locked")));
        infoPane.add(txtLocked);

        infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.Remarks")));
        // Only the remarks are wrapped in a scroll pane, as they may span many lines.
        infoPane.add(new JScrollPane(txtRemarks));
        
        buttonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Opens the editor for the type of the currently shown vo.
                DocumentServerSettingActionManager.createEditUI(DocumentServerSettingUI.this, vo.getDocumentType());
            }
        });

        buttonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Opens a blank add form in its own tab, independent of the vo shown here.
                AbstractMainUI.getInstance().showTab(AddUI.createAddDialog(new DocumentServerSettingAddPane(), CompanySettingsUtil.getString("DocumentServerSettingActionManager.2AddDocumentSetting")));
            }
        });
    }

}
