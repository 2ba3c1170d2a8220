/*
 * Form that adds one storage setting for a miscellaneous document type. The owner sets the type
 * with setDocType, and the user picks a local folder or FTP with two radio buttons. The add method
 * then checks the input and sends a new setting to the server. The radio buttons decide which text
 * fields may be edited. The add method reads only the fields of the storage chosen, so values
 * typed in the other group are dropped. No window follows a successful add.
 */
package bb.gui.doc.miscdoc;

import bb.common.MiscDocumentSettingVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.base.MiscDocTypeWithAllCombobox;
import bb.gui.doc.DocumentUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The form that adds where the documents of one kind of order (a miscellaneous document type,
 * e.g. "AP_DOC") are kept: on an FTP server or in a folder of the document server's machine.
 */
public class MiscDocumentSettingAddPane extends AddActionPane {

	/**
	 * Stays empty until setDocType is called; add refuses to save while it is empty.
	 */
	private String docType = "";

	private DisplayTextField txtDocType = new DisplayTextField();
	private JRadioButton rbSaveToFTP = new JRadioButton(DocumentUtil.getString("MiscDocumentSettingAddPane.SaveToFTP"));
	private JRadioButton rbSaveToLocal = new JRadioButton(DocumentUtil.getString("MiscDocumentSettingAddPane.SaveToLocal"), true);
	private JTextField txtServerIP = new JTextField(20);
	/**
	 * Starts at the standard FTP control port 21; the user may change it.
	 */
	private JTextField txtServerPort = new JTextField("21");
	private JTextField txtUserName = new JTextField();
	private JPasswordField txtPassword = new JPasswordField();
	private JTextField txtFtpPath = new JTextField();
	private JTextField txtLocalPath = new JTextField();

	public MiscDocumentSettingAddPane() {
		setLayout(new TableLayout(10, 5));
		ButtonGroup group = new ButtonGroup();
		group.add(rbSaveToFTP);
		group.add(rbSaveToLocal);
		rbSaveToFTP.setOpaque(false);
		rbSaveToLocal.setOpaque(false);
		addRow("MiscDocumentSettingAddPane.DocumentType", txtDocType);
		// A blank label takes the place of a title, so the radio button keeps the label-then-field
		// pairing that addRow uses.
		add(new JLabel());
		add(rbSaveToLocal);
		addRow("MiscDocumentSettingAddPane.LocalPath", txtLocalPath);
		add(new JLabel());
		add(rbSaveToFTP);
		addRow("MiscDocumentSettingAddPane.ServerIP", txtServerIP);
		addRow("MiscDocumentSettingAddPane.ServerPort", txtServerPort);
		addRow("MiscDocumentSettingAddPane.UserName", txtUserName);
		addRow("MiscDocumentSettingAddPane.Password", txtPassword);
		addRow("MiscDocumentSettingAddPane.FTPPath", txtFtpPath);
		// Both buttons share one listener, since only the button clicked fires an action.
		ActionListener storage = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setEditable();
			}
		};
		rbSaveToFTP.addActionListener(storage);
		rbSaveToLocal.addActionListener(storage);
		// Called once here so the fields match the default local choice before any click: FTP
		// fields read-only, local path editable.
		setEditable();
		ClientUtil.setupWindow(this);
	}

	private void addRow(String key, java.awt.Component component) {
		add(new JLabel(DocumentUtil.getString(key)));
		add(component);
	}

	/**
	 * Only the fields of the storage chosen may be edited.
	 */
	private void setEditable() {
		boolean ftp = rbSaveToFTP.isSelected();
		txtServerIP.setEditable(ftp);
		txtServerPort.setEditable(ftp);
		txtUserName.setEditable(ftp);
		txtPassword.setEditable(ftp);
		txtFtpPath.setEditable(ftp);
		txtLocalPath.setEditable(!ftp);
	}

	/**
	 * The miscellaneous document type the setting is for.
	 */
	public void setDocType(String docType) {
		this.docType = docType == null ? "" : docType;
		txtDocType.setText(MiscDocTypeWithAllCombobox.getLabelString(this.docType));
	}

	public boolean add() throws Exception {
		// Trimming first means the checks and the saved values see the text without surrounding
		// spaces.
		ClientUtil.trimWindowTextFields(this);
		if (docType.length() == 0) {
			CommonUI.showInputRequied(this, DocumentUtil.getString("MiscDocumentSettingAddPane.DocumentType"));
			return false;
		}
		// A type may have only one setting; an existing one is reported with the type in the
		// message, and nothing is added.
		if (CompanySettingServerActionManager.getInstance().isMiscDocExist(docType)) {
			CommonUI.showMessage(this, DocumentUtil.getString("MiscDocumentSettingAddPane.SettingAlreadyExist", docType));
			return false;
		}
		MiscDocumentSettingVO vo = new MiscDocumentSettingVO();
		vo.setDocumentType(docType);
		vo.setSaveToFtp(rbSaveToFTP.isSelected());
		if (rbSaveToFTP.isSelected()) {
			// Only the server address is required for FTP; port, user, password and path are saved
			// as typed, even if empty.
			if (ClientUtil.isNullString(DocumentUtil.getString("MiscDocumentSettingAddPane.ServerIP"), txtServerIP, this)) {
				return false;
			}
			vo.setServerIp(txtServerIP.getText());
			vo.setServerPort(txtServerPort.getText());
			vo.setUserName(txtUserName.getText());
			// getPassword returns a char array, which is turned into a String for the value
			// object.
			vo.setUserPassword(new String(txtPassword.getPassword()));
			vo.setFtpPath(txtFtpPath.getText());
		} else {
			if (ClientUtil.isNullString(DocumentUtil.getString("MiscDocumentSettingAddPane.LocalPath"), txtLocalPath, this)) {
				return false;
			}
			vo.setLocalPath(txtLocalPath.getText());
		}
		CompanySettingServerActionManager.getInstance().addMiscDocSetting(vo);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return null;
	}
}
