/*
 * Edits the DWG upload setting of one drawing type together with the one document-server record
 * stored under document type DWG. setVO loads the setting and the store, or makes a new store with
 * port 21 when the server has none. Pressing OK runs save, which first adds or updates the store
 * and then the setting, each chosen by its flag, and disposes the window only after both succeed.
 */
package bb.gui.company;

import bb.common.DocumentServerVO;
import bb.common.DwgUploadSettingsVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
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
 * Sets up the DWG drawings of a drawing type: the type's upload setting, and the store the DWG
 * files go to (the document server of document type "DWG", on an FTP server or the server's
 * disk). Made for a new setting (add) or for one the company has.
 */
public class DwgServerSettingsEditUI extends ClientUI {

	/**
	 * Key of the shared DWG store; DwgServerSettingUI reads the same constant, so the view and
	 * this form find one record.
	 */
	static final String DWG = "DWG";

	private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();

	private DisplayTextField txtDrawingType = new DisplayTextField();

	private DocumentServerSettingGeneralPane storePane = new DocumentServerSettingGeneralPane(false);

	private DwgUploadSettingsVO vo;

	private DocumentServerVO store;

	/**
	 * Chooses between adding and updating the setting in save; cleared after a successful add.
	 */
	private boolean isAdd;

	/**
	 * Set by setVO when the server had no DWG store, so save must add it.
	 */
	private boolean isNewStore;

	/**
	 * @param isAdd true when the drawing type has no upload setting yet
	 */
	public DwgServerSettingsEditUI(boolean isAdd) {
		this.isAdd = isAdd;
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new BorderLayout());
		setTitle(CompanySettingsUtil.getString("DwgServerSettingsEditUI.Title"));
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		JPanel typePane = new JPanel(new TableLayout(10, 5, true));
		typePane.add(new JLabel(CompanySettingsUtil.getString("DwgServerSettingsEditUI.DrawingType")));
		typePane.add(txtDrawingType);
		mainPane.add(typePane, BorderLayout.NORTH);
		mainPane.add(storePane, BorderLayout.CENTER);
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
	}

	/**
	 * Shows the drawing type's setting with the DWG store as the server has it (a new, local store
	 * when there is none yet).
	 */
	public void setVO(DwgUploadSettingsVO vo) {
		if (vo == null) {
			return;
		}
		this.vo = vo;
		txtDrawingType.setText(vo.getDrawingType());
		try {
			// A failed read leaves store unchanged (null the first time), and the line after it
			// then treats the store as new.
			store = CompanySettingServerActionManager.getInstance().getDocumentServerSettingsByDocType(DWG);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		isNewStore = store == null;
		if (isNewStore) {
			store = new DocumentServerVO();
			store.setDocumentType(DWG);
			// The usual FTP port, set in advance for a store that may later be switched to FTP.
			store.setServerPort("21");
		}
		storePane.setVO(store);
	}

	/**
	 * Saves the store and the drawing type's setting, then closes; a wrong input or a failure on
	 * the server keeps the window open.
	 */
	private void save() {
		// Stops before setVO has given a setting, or when the pane's getVO reports false; the
		// window then stays open.
		if (vo == null || !storePane.getVO()) {
			return;
		}
		try {
			CompanySettingServerActionManager manager = CompanySettingServerActionManager.getInstance();
			if (isNewStore) {
				// The flag drops only after a successful add, so a second OK after a later failure
				// updates this store rather than creating another.
				store = manager.addDocumentServerSettings(store);
				isNewStore = false;
			} else {
				manager.updateDocumentServerSettings(store);
			}
			if (isAdd) {
				// The server's copy of the new setting is kept, and the flag turns later saves
				// into updates.
				vo = manager.addDwgUploadSettings(vo);
				isAdd = false;
			} else {
				manager.updateDwgUploadSettings(vo);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return;
		}
		dispose();
	}
}
