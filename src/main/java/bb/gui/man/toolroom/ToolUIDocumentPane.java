/*
 * Swing panel listing a tool's documents in a table, with buttons to upload a document, delete the
 * selected one, or open a search of all documents for the tool's part number. The constructor puts
 * the table in the center and the three buttons right-aligned below it, then wires each button to
 * its action. Deletion builds a DocumentInfoAgent from the selected row's ToolDocumentVO plus the
 * client's IP and hardware address, and sends it to the document server. Only after the server
 * call succeeds is the row removed and the owning ToolUI refreshed.
 */
package bb.gui.man.toolroom;

import bb.common.DocumentInfoAgent;
import bb.common.ToolDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.doc.tooldoc.ToolDocumentByPNSearchHomePage;
import bb.gui.doc.tooldoc.UploadToolDocumentUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DeleteButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ToolUIDocumentPane extends JPanel {
	ToolDocumentTable table = new ToolDocumentTable();
	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	BB2UIButton btnAllDocuments = new BB2UIButton(EngineeringUtil.getString("PartUIDocumentPane.AllDocuments"));
	BB2UIButton btnAdd = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument"),
			IconStore.OPEN_ICON);
	DeleteButton btnDelete = new DeleteButton();
	/**
	 * Owning tool window: it is passed to the upload dialog and refreshed after a delete, so it
	 * must be set before any button is used.
	 */
	ToolUI toolui = null;

	public ToolUIDocumentPane(final ToolUI ui) {
		toolui = ui;
		setLayout(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnAdd);
		buttonPane.add(btnDelete);
		buttonPane.add(btnAllDocuments);
		btnAllDocuments.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				ToolDocumentByPNSearchHomePage searchPane = new ToolDocumentByPNSearchHomePage();
				// The search page's inputs are addressed by position: input 0 gets the part
				// number, the combo at 2 goes back to its first entry and the checkbox at 6 is
				// cleared. Reordering that page's inputs breaks these casts.
				String partNumber = ui.vo.getPk().getPartNumber();
				((JTextField) searchPane.getInputComponent(0)).setText(partNumber);
				((JComboBox) searchPane.getInputComponent(2)).setSelectedIndex(0);
				((JCheckBox) searchPane.getInputComponent(6)).setSelected(false);
				// The search runs straight away instead of waiting for the user to press Search.
				searchPane.getSearchButton().doClick();
			}
		});
		btnAdd.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				addRecord();
			}
		});
		btnDelete.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				deleteRecord();
			}
		});
		ClientUtil.setupWindow(this);
	}

	private void addRecord() {
		// The dialog receives the ToolUI rather than this pane, and nothing here reloads the table
		// after an upload.
		UploadToolDocumentUI documentUI = new UploadToolDocumentUI(toolui);
		documentUI.setVisible();
	}

	private void deleteRecord() {
		// Exactly one row must be selected; none or several falls through to the message at the
		// end.
		if (table.getSelectedRowCount() == 1) {
			if (CommonUI.showYesNoConfirm(this, GeneralUtil.getString("PartUIDocumentPane.SureToDelete"))) {
				// The last element of the selection model is taken as the selected node, whose
				// user object must be a ToolDocumentVO.
				BB2Node node = (BB2Node) table.getDataBox().getSelectionModel().lastElement();
				ToolDocumentVO docVo = (ToolDocumentVO) node.getUserObject();
				DocumentInfoAgent agent = new DocumentInfoAgent();
				agent.setDocumentType(docVo.getPk().getDocumentType());
				agent.setLanguage(docVo.getPk().getLanguage());
				agent.setExtention(docVo.getExtension());
				agent.setLanIp(ClientUtil.getLocalIpAddress());
				agent.setMacAdd(ClientUtil.getHardwareAddress());
				agent.setPartNumber(docVo.getPk().getPartNumber());
				// The document key's docVersion is sent as the part revision.
				agent.setPartRevision(docVo.getPk().getDocVersion());
				agent.setPublic(docVo.isPublicDoc());
				try {
					// If the server throws, the table and ToolUI are left unchanged and only the
					// exception is shown.
					DocumentServerActionManager.getInstance().deleteFtpToolDocument(agent);
					table.deleteSelectedRow();
					toolui.refresh();
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}
		} else {
			CommonUI.showMessage(this, AccountingUtil.getString("PurchaseOrderPrepayUI.SelectanOption"));
		}

	}
}
