/*
 * Lists a work instruction's documents in a table and acts on the selected row. Add and edit open
 * a dialog with WorkInstructionDocumentAddPane. Open downloads the file and passes it to
 * ClientUtil.createAndOpenFile. Delete removes the document on the server and then from the table.
 * Nothing in this class installs rows, and every action reads the selection through getSelected.
 * Open and delete describe the document to the server with a MiscDocAgent built from the row.
 */
package bb.gui.man.wi;

import bb.common.MiscDocAgent;
import bb.common.WorkInstructionDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The documents of a work instruction in WorkInstructionUI, with buttons uploading a new one
 * (WorkInstructionDocumentAddPane), editing, opening and deleting the one selected.
 */
public class WorkInstructionDocumentPane extends JPanel {

	/**
	 * Rows are expected to be WorkInstructionDocumentVO objects, because getSelected rejects
	 * anything else.
	 */
	HyperElementTable table = new HyperElementTable();

	private BB2UIButton btnAdd = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument"), IconStore.OPEN_ICON);
	private BB2UIButton btnEdit = new BB2UIButton(ManufacturingUtil.getString("WorkInstructionDocumentPane.Edit"), IconStore.UPDATE_ICON);
	private BB2UIButton btnOpen = new BB2UIButton(ManufacturingUtil.getString("WorkInstructionDocumentPane.Open"), IconStore.DOWNLOAD_ICON);
	private DeleteButton btnDelete = new DeleteButton();

	public WorkInstructionDocumentPane() {
		setLayout(new BorderLayout());
		// Each column name is a row property under this prefix, for example "bb2.docFileName".
		String prefix = "bb2.";
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty(prefix + "docFileName", ManufacturingUtil.getString("WorkInstructionDocumentPane.FileName"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "docDescription", ManufacturingUtil.getString("WorkInstructionDocumentAddPane.DocDescription"),
				false, true));
		att.add(HyperElementTable.createClientProperty(prefix + "documentDate", ManufacturingUtil.getString("WorkInstructionDocumentAddPane.DocumentDate"),
				false, new DateRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "extension", ManufacturingUtil.getString("WorkInstructionDocumentPane.Extension"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "docLength", ManufacturingUtil.getString("WorkInstructionDocumentPane.Length"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "comments", ManufacturingUtil.getString("WorkInstructionDocumentAddPane.Comments"), false));
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		buttonPane.add(btnAdd);
		buttonPane.add(btnEdit);
		buttonPane.add(btnOpen);
		buttonPane.add(btnDelete);
		add(buttonPane, BorderLayout.SOUTH);

		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AddUI.createAddDialog(new WorkInstructionDocumentAddPane(WorkInstructionDocumentPane.this),
						ManufacturingUtil.getString("WorkInstructionDocumentPane.AddDocument"), true).setVisible();
			}
		});
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Edit passes the selected document as well as this pane; when nothing is
				// selected, no dialog opens.
				WorkInstructionDocumentVO vo = getSelected();
				if (vo != null) {
					AddUI.createAddDialog(new WorkInstructionDocumentAddPane(WorkInstructionDocumentPane.this, vo),
							ManufacturingUtil.getString("WorkInstructionDocumentPane.EditDocument"), true).setVisible();
				}
			}
		});
		btnOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openDocument();
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteDocument();
			}
		});
	}

	/**
	 * Returns the selected document, or null after telling the user to select one, so callers only
	 * need a null check. A selected row of any other type counts as no selection.
	 */
	private WorkInstructionDocumentVO getSelected() {
		Object o = table.getSelectedObject();
		if (o instanceof WorkInstructionDocumentVO) {
			return (WorkInstructionDocumentVO) o;
		}
		CommonUI.showMessage(this, ManufacturingUtil.getString("WorkInstructionDocumentPane.SelectDocument"));
		return null;
	}

	/**
	 * The agent carries the document's key fields, extension and file name, plus this machine's
	 * local IP and hardware address. Both open and delete send it.
	 */
	private MiscDocAgent createAgent(WorkInstructionDocumentVO vo) {
		MiscDocAgent agent = new MiscDocAgent();
		agent.setControlNumber(vo.getIi());
		agent.setPartNumber(vo.getPartNumber());
		agent.setPartType(vo.getPartType());
		agent.setPartFrom(vo.getPartFrom());
		agent.setSetId(vo.getSetId());
		agent.setExtension(vo.getExtension());
		agent.setDocName(vo.getDocFileName());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		return agent;
	}

	private void openDocument() {
		WorkInstructionDocumentVO vo = getSelected();
		if (vo == null) {
			return;
		}
		try {
			byte[] data = ManServerActionManager.getInstance().downWorkInstructionDocument(createAgent(vo));
			// A null download is reported as no data, and no file is created.
			if (data == null) {
				CommonUI.showNoData(this);
				return;
			}
			// When ClientUtil.isNullObject accepts the extension, no suffix is added; otherwise an
			// extension such as "pdf" gives ".pdf" after the WIDOC_ name prefix.
			String ext = ClientUtil.isNullObject(vo.getExtension()) ? "" : "." + vo.getExtension();
			ClientUtil.createAndOpenFile(this, "WIDOC_", ext, data);
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}

	private void deleteDocument() {
		WorkInstructionDocumentVO vo = getSelected();
		// Nothing is deleted when no document is selected or the user declines the confirmation.
		if (vo == null || !CommonUI.showYesNoConfirm(this, GeneralUtil.getString("PartUIDocumentPane.SureToDelete"))) {
			return;
		}
		try {
			ManServerActionManager.getInstance().deleteWorkInstructionDocument(createAgent(vo));
			// The row is removed only after the server delete returns; a ServerActionException
			// keeps it in the table.
			table.deleteSelectedRow();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
