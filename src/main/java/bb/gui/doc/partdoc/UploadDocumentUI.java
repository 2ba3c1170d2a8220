/*
 * Collects a document file and its key fields, checks them against the server, and starts an
 * upload whose progress shows in the window's bar. The constructors prefill the part number from a
 * part window, or the whole key from an existing document. Choosing a file then overwrites the
 * number, revision and language from the file name, and the add button runs the checks in doAdd.
 * doAdd builds one AllPartDocumentsPK that both the overwrite check and the finish action use, and
 * hands an open stream to DocumentUtil.uploadDocument. partUI is the shared state that decides the
 * red mismatch marking, the confirm dialog and what happens when the upload finishes.
 */
package bb.gui.doc.partdoc;

import bb.common.AllPartDocumentsPK;
import bb.common.BB2Document;
import bb.common.BB2Util;
import bb.common.PartDocumentVO;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.DocumentServerSettingAddPane;
import bb.gui.company.DocumentTypeWithNullComboBox;
import bb.gui.doc.DocumentUtil;
import bb.gui.doc.FinishAction;
import bb.gui.eng.EngineeringConst;
import bb.gui.eng.part.PartUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.textfield.BB2InPutTextFactory;

import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * The window that uploads a document of a part to the document server. The file is named
 * PARTNUMBER_REVISION_language.extension; its name fills the part number, revision and language.
 * Opened from a part's window, that part is refreshed when the upload has finished; else the
 * document uploaded is shown.
 */
public class UploadDocumentUI extends ClientUI {

	/**
	 * Its add button is wired to doAdd. doAdd disables it once an upload starts and enables it
	 * again only when starting the upload throws.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
	/**
	 * Holds the part number that becomes the document key. A constructor or chooseFile fills it,
	 * and chooseFile turns it red when it differs from partUI's part.
	 */
	private JTextField txtDocumentNumber = new DisplayTextField();
	private JTextField txtLocalFile = BB2InPutTextFactory.getInPutMustTextField();
	private OpenFileButton btnExplore = new OpenFileButton();
	/**
	 * The anonymous subclass returns false from showEmptyAsAll, so the empty entry of this combo
	 * does not stand for all types here.
	 */
	private DocumentTypeWithNullComboBox txtDocumentType = new DocumentTypeWithNullComboBox() {
		public boolean showEmptyAsAll() {
			return false;
		}
	};
	private LanguageTextField txtLanguage = new LanguageTextField();
	private JTextField txtRevision = new DisplayTextField();
	private JProgressBar progressBar = new JProgressBar();
	private DocumentPublicComboBox txtSecurityLevel = new DocumentPublicComboBox(false);
	private JLabel lbDocumentType = new JLabel(DocumentUtil.getString("UploadDocumentUI.DocumentType"));
	private JLabel lbDocumentFile = new JLabel(DocumentUtil.getString("UploadDocumentUI.DocumentFile"));
	private JTextField txtComments = new JTextField();

	/**
	 * Null when the window is not opened from a part window. When set, it drives the mismatch
	 * checks and the refresh after the upload.
	 */
	private PartUI partUI = null;

	/**
	 * Set only by chooseFile, and only after the file exists and its name splits into three parts.
	 * doAdd refuses to upload while it is null.
	 */
	private File selectedFile = null;

	public UploadDocumentUI() {
		this(null, null);
	}

	public UploadDocumentUI(PartUI partUI) {
		this(null, partUI);
	}

	/**
	 * A new version of the document: its part number, type and language are taken from it.
	 */
	public UploadDocumentUI(PartDocumentVO vo) {
		this(vo, null);
	}

	/**
	 * init runs first so the fields are laid out before they are filled. The document's key is
	 * applied after the part's number, so it would win if both were given; the public constructors
	 * always pass only one of them.
	 */
	private UploadDocumentUI(PartDocumentVO vo, PartUI partUI) {
		this.partUI = partUI;
		init();
		if (partUI != null && partUI.getVO() != null) {
			txtDocumentNumber.setText(partUI.getVO().getPk().getPartNumber());
		}
		if (vo != null && vo.getPk() != null) {
			txtDocumentNumber.setText(vo.getPk().getPartNumber());
			txtDocumentType.setSelectedItem(vo.getPk().getDocumentType());
			txtRevision.setText(vo.getPk().getDocVersion());
			txtLanguage.setText(vo.getPk().getLanguage());
			txtSecurityLevel.setSelectedItem(vo.isPublicDoc() ? DocumentPublicComboBox.PUBLIC : DocumentPublicComboBox.PRIVATE);
		}
		ClientUtil.setupWindow(this);
	}

	private void init() {
		// Paints the progress text on the bar that DocumentUtil.uploadDocument is given.
		progressBar.setStringPainted(true);
		setTitle(DocumentUtil.getString("UploadDocumentUI.UploadDocument"));
		// Two columns and eight rows: six label and field pairs, the file row, and the note row
		// that spans both columns at "0,7,1,7".
		JPanel generalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 5));
		generalPane.setBorder(ClientUtil.createTitleBorder(DocumentUtil.getString("UploadDocumentUI.GeneralInformation")));
		generalPane.add(new JLabel(DocumentUtil.getString("UploadDocumentUI.Document")), "0,0");
		generalPane.add(txtDocumentNumber, "1,0");
		generalPane.add(lbDocumentType, "0,1");
		generalPane.add(txtDocumentType, "1,1");
		generalPane.add(new JLabel(DocumentUtil.getString("UploadDocumentUI.DocumentRevision")), "0,2");
		generalPane.add(txtRevision, "1,2");
		generalPane.add(new JLabel(DocumentUtil.getString("UploadDocumentUI.DocumentLanguage")), "0,3");
		generalPane.add(txtLanguage, "1,3");
		generalPane.add(new JLabel(DocumentUtil.getString("UploadDocumentUI.SecurityLevel")), "0,4");
		generalPane.add(txtSecurityLevel, "1,4");
		generalPane.add(new JLabel(GeneralUtil.getString("General.CommentsColon")), "0,5");
		generalPane.add(txtComments, "1,5");
		JPanel filePane = new JPanel(new BorderLayout());
		filePane.add(txtLocalFile, BorderLayout.CENTER);
		filePane.add(btnExplore, BorderLayout.EAST);
		generalPane.add(lbDocumentFile, "0,6");
		generalPane.add(filePane, "1,6");
		JLabel lbNote = new JLabel(DocumentUtil.getString("UploadDocumentUI.titleRed"));
		generalPane.add(lbNote, "0,7,1,7");

		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.add(generalPane, BorderLayout.CENTER);
		mainPane.add(progressBar, BorderLayout.SOUTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(buttonPane, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);

		btnExplore.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chooseFile();
			}
		});
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAdd();
			}
		});
		// Marks the type and file labels as required; doAdd enforces both of them.
		ClientUtil.setRequisiteLabel(lbDocumentType);
		ClientUtil.setRequisiteLabel(lbDocumentFile);
	}

	public DocumentTypeWithNullComboBox getTxtDocumentType() {
		return txtDocumentType;
	}

	/**
	 * Takes the part number, revision and language from the file name.
	 */
	private void chooseFile() {
		// The chooser offers PDF, DOC, XLS, ZIP and all-file filters. A null result means the user
		// cancelled, and nothing changes.
		File file = FileChooserManager.getSelectedFile(btnExplore, new javax.swing.filechooser.FileFilter[] {
				FileChooserManager.PDF_FILTER, FileChooserManager.DOC_FILTER, FileChooserManager.XLS_FILTER,
				FileChooserManager.ZIP_FILTER, FileChooserManager.ALL_FILTER });
		if (file == null) {
			return;
		}
		if (!file.exists()) {
			CommonUI.showMessage(this, DocumentUtil.getString("UploadDocumentUI.FileNoExits"));
			return;
		}
		String name = file.getName();
		// Only the last dot is cut off. For example, "ABC123_b_en.pdf" gives base "ABC123_b_en",
		// which splits into ["ABC123", "b", "en"], so the number is ABC123 and the revision is B.
		// A name with a leading dot (dot == 0) keeps its whole name.
		int dot = name.lastIndexOf('.');
		String[] texts = (dot > 0 ? name.substring(0, dot) : name).split("_");
		// String.split drops trailing empty strings, so "ABC_B_.pdf" yields two parts and is
		// rejected, as is "ABC_B.pdf". A rejected choice leaves selectedFile and the fields as
		// they were.
		if (texts.length != 3 || texts[0].trim().length() == 0) {
			CommonUI.showMessage(this, DocumentUtil.getString("UploadDocumentUI.title"));
			return;
		}
		selectedFile = file;
		txtLocalFile.setText(file.getAbsolutePath());
		txtDocumentNumber.setText(texts[0].toUpperCase());
		txtRevision.setText(texts[1].toUpperCase());
		txtLanguage.setText(ClientUtil.filtrateLanguage(texts[2]));
		// The comparison uses the uppercased number. A mismatch is only coloured here; doAdd asks
		// the user about it again before uploading.
		if (partUI != null && partUI.getVO() != null && !partUI.getVO().getPk().getPartNumber().equals(txtDocumentNumber.getText())) {
			txtDocumentNumber.setBackground(Color.red);
		} else {
			txtDocumentNumber.setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
		}
	}

	/**
	 * Checks the input and starts the upload; false when a check fails or the user cancels.
	 */
	private boolean doAdd() {
		// Stops when no document type is chosen. The type label, stripped of its last colon, is
		// passed to the check.
		if (ClientUtil.isNullString(StringUtil.removeLastColon(DocumentUtil.getString("UploadDocumentUI.DocumentType")),
				txtDocumentType, this)) {
			return false;
		}
		String type = ClientUtil.getStringFromObject(txtDocumentType.getSelectedItem());
		// When no document server exists for this type and the user agrees, opens the
		// server-setting dialog prefilled with the type and ends without uploading. If the user
		// declines, the upload goes on. A server error is shown and the checks continue.
		try {
			if (!CompanySettingServerActionManager.getInstance().isDocumentServerExist(type)
					&& CommonUI.showYesNoConfirm(this, DocumentUtil.getString("UploadDocumentUI.DocumentTypeNotExist"))) {
				DocumentServerSettingAddPane addPane = new DocumentServerSettingAddPane();
				addPane.setDocumentType(type);
				AddUI.createAddDialog(addPane, CompanySettingsUtil.getString("DocumentServerSettingActionManager.2AddDocumentSetting")).setVisible();
				return false;
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		if (selectedFile == null) {
			CommonUI.showMessage(this, DocumentUtil.getString("UploadDocumentUI.Nofileselected"));
			return false;
		}
		// Checked again because the file may have changed since it was chosen; an empty file is
		// refused.
		if (!selectedFile.exists() || selectedFile.length() <= 0L) {
			CommonUI.showMessage(this, DocumentUtil.getString("UploadDocumentUI.DocumentLengthmustbelargerthanzero"));
			return false;
		}
		// Trims the window's text fields before the number is read, so surrounding blanks do not
		// reach the key.
		ClientUtil.trimWindowTextFields(this);
		String docName = txtDocumentNumber.getText();
		// The same mismatch that chooseFile colours red. Any answer but yes stops the upload.
		if (partUI != null && partUI.getVO() != null && !partUI.getVO().getPk().getPartNumber().equals(docName)) {
			int option = JOptionPane.showConfirmDialog(this, DocumentUtil.getString("UploadDocumentUI.PartNumberDifferent",
					new Object[] { docName, partUI.getVO().getPk().getPartNumber() }), GeneralUtil.getString("DownloadFileUI.Selectanoption"),
					JOptionPane.YES_NO_OPTION);
			if (option != JOptionPane.YES_OPTION) {
				return false;
			}
		}
		// Final so that the finish action can capture the key that was built here.
		final AllPartDocumentsPK pk = new AllPartDocumentsPK();
		try {
			// The part must exist under some type before a document can be attached to it; see
			// isPartExistent for the order in which types are tried.
			if (!isPartExistent(docName, type)) {
				CommonUI.showMessage(this, DocumentUtil.getString("UploadDocumentUI.part", new String[] { docName, "" }));
				return false;
			}
			pk.setPartNumber(docName);
			pk.setDocumentType(type);
			pk.setDocVersion(txtRevision.getText());
			// The key gets the language after BB2Util.filtrateLanguage, while the BB2Document
			// below receives the field's text as typed.
			pk.setLanguage(BB2Util.filtrateLanguage(txtLanguage.getText()));
			// Asks only when a document with the same key already exists. JOptionPane.OK_OPTION
			// equals YES_OPTION, so answering yes continues and answering no ends.
			if (DocumentServerActionManager.getInstance().isPartDocumentExist(pk)
					&& JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(this, DocumentUtil.getString("UploadDocumentUI.Overwrite"),
							GeneralUtil.getString("DownloadFileUI.Selectanoption"), JOptionPane.YES_NO_OPTION)) {
				return false;
			}
			DocumentServerActionManager.getInstance().upLoad();
			BB2Document doc = new BB2Document(docName, txtRevision.getText(), txtLanguage.getText(), type);
			doc.setComments(txtComments.getText());
			// The stream is opened before the button is disabled. If opening fails, the catch
			// shows the error and the button stays enabled.
			FileInputStream input = new FileInputStream(selectedFile);
			buttonPane.getAddButton().setEnabled(false);
			// Runs when the upload has finished. It refreshes the part window when there is one;
			// otherwise it opens the uploaded document by the captured key.
			FinishAction action = new FinishAction() {
				public void finished() {
					if (partUI != null) {
						partUI.refresh();
					} else {
						DocummentActionManager.showDocument(UploadDocumentUI.this, pk);
					}
				}
			};
			// The extension comes from the local file, and the security level is the string of the
			// combo's selected item.
			DocumentUtil.uploadDocument(doc, ClientUtil.getFileExtension(selectedFile), input, progressBar,
					String.valueOf(txtSecurityLevel.getSelectedItem()), action);
			// True means the upload was started, not that it has completed.
			return true;
		} catch (Exception ex) {
			// Any failure while checking or starting the upload is shown, and the add button is
			// enabled again so the user can retry.
			ClientUtil.showException(this, ex);
			buttonPane.getAddButton().setEnabled(true);
			return false;
		}
	}

	/**
	 * Whether the part exists, under the document's type, "P/A" or any part type.
	 */
	private static boolean isPartExistent(String partNumber, String type) throws ServerActionException {
		// Tries the document's type, then "P/A", then every type from
		// EngineeringConst.getPartTypes, and returns on the first hit. This is up to two plus n
		// server calls for n part types.
		if (EngServerActionManager.getInstance().isPartExistent(new PartPK(partNumber, type))
				|| EngServerActionManager.getInstance().isPartExistent(new PartPK(partNumber, "P/A"))) {
			return true;
		}
		for (String partType : EngineeringConst.getPartTypes()) {
			if (EngServerActionManager.getInstance().isPartExistent(new PartPK(partNumber, partType))) {
				return true;
			}
		}
		return false;
	}
}
