/*
 * Read-only window of a part document's properties. setVO fills the fields from the value object
 * and remembers it, and the download button hands that same object to the document utility. Until
 * setVO is given a non-null value, the fields stay empty and the download button does nothing.
 * Help and close come from the shared button pane, with the download button added to its left
 * part.
 */
package bb.gui.doc.partdoc;

import bb.common.AllPartDocumentsVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.base.ClientUI;
import bb.gui.doc.DocumentUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The properties of a part document, with the button that downloads it.
 */
public class DownloadDocumentUI extends ClientUI {

	private JTextField txtPartNum = new DisplayTextField();
	private LanguageTextField txtLanguage = new LanguageTextField();
	private JTextField txtType = new DisplayTextField();
	private JTextField txtRevision = new DisplayTextField();
	private JTextField txtLength = new DisplayTextField();
	private JTextField txtExtension = new DisplayTextField();
	private JTextField txtDescription = new DisplayTextField();
	private JTextField txtComments = new DisplayTextField();
	private JTextField txtLastChange = new DisplayTextField();

	private AllPartDocumentsVO vo = null;

	/**
	 * The pane's buttons are named by the string "help|close"; the download button is added beside
	 * them.
	 */
	private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");

	public DownloadDocumentUI() {
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setBorder(new EmptyBorder(10, 10, 0, 10));
		add(tabbedPane, BorderLayout.CENTER);
		// The language field is not a display field, so it is locked here to keep the whole window
		// read-only.
		txtLanguage.setEditable(false);

		JPanel center = new JPanel(new TableLayout());
		center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		tabbedPane.addTab(DocumentUtil.getString("DownloadDocumentUI.General"), null, center, null);
		addRow(center, "DownloadDocumentUI.Part", txtPartNum);
		addRow(center, "DownloadDocumentUI.Language", txtLanguage);
		addRow(center, "DownloadDocumentUI.Type", txtType);
		addRow(center, "DownloadDocumentUI.Revision", txtRevision);
		addRow(center, "DownloadDocumentUI.Length", txtLength);
		addRow(center, "DownloadDocumentUI.Extension", txtExtension);
		addRow(center, "DownloadDocumentUI.Description", txtDescription);
		addRow(center, "DownloadDocumentUI.Comments", txtComments);
		addRow(center, "DownloadDocumentUI.LastChange", txtLastChange);

		BB2UIButton btnDown = new BB2UIButton(DocumentUtil.getString("DownloadDocumentUI.DownDocument"), IconStore.DOWNLOAD_ICON);
		windowButtonPane.getLeftButtonPane().add(btnDown);
		add(windowButtonPane, BorderLayout.SOUTH);
		btnDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The check reads vo at click time, so a later setVO changes what is downloaded.
				if (vo != null) {
					DocumentUtil.downloadDocument(DownloadDocumentUI.this, vo);
				}
			}
		});
		ClientUtil.setupWindow(this);
	}

	private static void addRow(JPanel pane, String key, JTextField field) {
		pane.add(new JLabel(DocumentUtil.getString(key)));
		pane.add(field);
	}

	public void setVO(AllPartDocumentsVO vo) {
		this.vo = vo;
		// A null value clears the stored object but leaves the fields and title as they were.
		if (vo == null) {
			return;
		}
		// The title is the part number followed by the translated properties label.
		setTitle(vo.getPk().getPartNumber() + " " + DocumentUtil.getString("DownloadDocumentUI.Properties"));
		txtPartNum.setText(vo.getPk().getPartNumber());
		txtLanguage.setText(vo.getPk().getLanguage());
		txtType.setText(vo.getPk().getDocumentType());
		txtRevision.setText(vo.getPk().getDocVersion());
		txtLength.setText(ClientUtil.getNumberString(vo.getDocumentLengthByte()));
		txtExtension.setText(vo.getExtension());
		txtDescription.setText(vo.getDescription());
		txtComments.setText(vo.getComments());
		// The user and the local date string are joined by a space, such as "<user> <date>".
		txtLastChange.setText(ClientUtil.getStringWithoutNull(vo.getLastChangeUser()) + " "
				+ ClientUtil.getDateLocalString(vo.getLastChangeDate()));
	}
}
