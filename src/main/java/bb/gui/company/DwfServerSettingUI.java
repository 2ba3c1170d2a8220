/*
 * Shows a DwfUploadSettingsVO's drawing type together with the storage of the shared "DWF"
 * document server setting, which setVO reads from the server on every call. The edit button opens
 * DwfServerSettingsEditUI on the current vo. After that form closes, the button reads the setting
 * again through retrieveVO(null) and redisplays it.
 */
package bb.gui.company;

import bb.common.DocumentServerVO;
import bb.common.DwfUploadSettingsVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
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

/**
 * Read-only view of the DWF drawing setting of a drawing type, with the store the DWF files go to
 * (the document server of document type "DWF"); its edit button opens the setting's form.
 */
public class DwfServerSettingUI extends ClientUI implements DetailUI {

	/**
	 * Unlike the document server view, there is no add button.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");

	private DisplayTextField txtDrawingType = new DisplayTextField();

	private BooleanTextField txtSaveToFTP = new BooleanTextField();

	private DisplayTextField txtServerIP = new DisplayTextField();

	private DisplayTextField txtServerPort = new DisplayTextField();

	private DisplayTextField txtUserName = new DisplayTextField();

	private DisplayTextField txtFtpPath = new DisplayTextField();

	private DisplayTextField txtLocalPath = new DisplayTextField();

	/**
	 * Null until setVO is given a non-null vo; before then the edit button does nothing.
	 */
	private DwfUploadSettingsVO vo;

	public DwfServerSettingUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new BorderLayout());
		setTitle(CompanySettingsUtil.getString("DwfServerSettingUI.Title"));
		JPanel infoPane = new JPanel(new TableLayout(10, 5, true));
		infoPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		infoPane.add(new JLabel(CompanySettingsUtil.getString("DwfServerSettingsEditUI.DrawingType")));
		infoPane.add(txtDrawingType);
		infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.SaveToFTP")));
		infoPane.add(txtSaveToFTP);
		infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerIP")));
		infoPane.add(txtServerIP);
		infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerPort")));
		infoPane.add(txtServerPort);
		infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.UserName")));
		infoPane.add(txtUserName);
		infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.FTPPath")));
		infoPane.add(txtFtpPath);
		infoPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.LocalPath")));
		infoPane.add(txtLocalPath);
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.add(infoPane, BorderLayout.NORTH);
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (vo == null) {
					return;
				}
				DwfServerSettingsEditUI ui = new DwfServerSettingsEditUI(false);
				ui.setVO(vo);
				// The form is modal; once it is closed the setting is read again.
				ui.setVisible();
				try {
					// A null key makes retrieveVO use the stored vo's drawing type; if that read
					// returns null, setVO keeps the old display.
					setVO((DwfUploadSettingsVO) retrieveVO(null));
				} catch (ServerActionException ex) {
					ClientUtil.showException(DwfServerSettingUI.this, ex);
				}
			}
		});
	}

	public Object getLookUpPK(String text) {
		// The typed text itself is the key, that is, the drawing type that retrieveVO looks up.
		return text;
	}

	/**
	 * The setting of the drawing type the key names, or with a null key of the one shown.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// The key comes first, then the shown vo's type, else null; for example, a null key with a
		// shown type of "A" gives "A".
		String type = key != null ? key.toString() : vo == null ? null : vo.getDrawingType();
		// With no type known, null is returned without a server call.
		return type == null ? null : CompanySettingServerActionManager.getInstance().getDwfUploadSettingsVO(type);
	}

	public void setVO(DwfUploadSettingsVO vo) {
		if (vo == null) {
			return;
		}
		this.vo = vo;
		txtDrawingType.setText(vo.getDrawingType());
		DocumentServerVO store = null;
		try {
			// The store is the same for every drawing type: the setting of document type DWF.
			store = CompanySettingServerActionManager.getInstance().getDocumentServerSettingsByDocType(
					DwfServerSettingsEditUI.DWF);
		} catch (ServerActionException e) {
			// On a failed read the store stays null, so FTP shows false and every storage field is
			// blank.
			ClientUtil.showException(this, e);
		}
		// Only the fields of the storage in use are shown.
		boolean ftp = store != null && store.isSaveToFtp();
		txtSaveToFTP.setValue(ftp);
		txtServerIP.setText(ftp ? store.getServerIp() : "");
		txtServerPort.setText(ftp ? store.getServerPort() : "");
		txtUserName.setText(ftp ? store.getUserName() : "");
		txtFtpPath.setText(ftp ? store.getFtpPath() : "");
		// The local path shows only for a store that exists and does not use FTP.
		txtLocalPath.setText(store != null && !ftp ? store.getLocalPath() : "");
	}
}
