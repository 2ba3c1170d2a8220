/*
 * Builds the tabbed lower half of the disassemble work order window: an items table that the
 * owning window fills, and a documents table this pane loads itself. refreshDocData both stores
 * the order number and fetches the document list, and download, delete and the agent built for
 * them all rely on that stored number, so refreshDocData must run first. Double-clicking an item
 * fetches its part detail and opens it in a new main tab. Document commands first resolve the
 * selected row, then build a MiscDocAgent describing the file and this client for the server call.
 */
package bb.gui.wo.disassembleworkorder;

import bb.common.DisassembleWorkOrderDocumentVO;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemPartDetailResult;
import bb.common.DisassembleWorkOrderItemVO;
import bb.common.MiscDocAgent;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

/**
 * The lower part of a disassemble work order's detail window (DisassembleWorkOrderUI): tabs for
 * the items (a double click opens the parts of the item) and the documents.
 */
public class DisassembleWorkOrderUITablePane extends JPanel {

	JTabbedPane tab = new JTabbedPane();

	/**
	 * Package-visible; DisassembleWorkOrderUI.setVO installs the order's items into it.
	 */
	HyperElementTable itemTable = createItemTable();

	JPanel documentPane = new JPanel(new BorderLayout());

	HyperElementTable woDocTable = createDocumentTable();

	BB2UIButton btnUpload = new BB2UIButton(WorkOrderUtil.getString("WorkOrderUITablePane.UploadDocument"), IconStore.OPEN_ICON);

	BB2UIButton btnDownload = new BB2UIButton(WorkOrderUtil.getString("WorkOrderUITablePane.DownloadDocument"), IconStore.DOWNLOAD_ICON);

	DeleteButton btnDeleteDocument = new DeleteButton();

	/**
	 * Set by refreshDocData; null before the first call, then used by every document agent and by
	 * the reload after a delete.
	 */
	private String disassembleWorkOrderNumber = null;

	public DisassembleWorkOrderUITablePane() {
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		tab.add(new JScrollPane(itemTable), WorkOrderUtil.getString("WorkOrderUITablePane.Items"));

		JPanel documentButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		documentButtonPane.add(btnUpload);
		documentButtonPane.add(btnDownload);
		documentButtonPane.add(btnDeleteDocument);
		documentPane.add(new JScrollPane(woDocTable), BorderLayout.CENTER);
		documentPane.add(documentButtonPane, BorderLayout.SOUTH);
		tab.add(documentPane, WorkOrderUtil.getString("WorkOrderUITablePane.Documents"));
		add(tab, BorderLayout.CENTER);

		// Only a double click opens the part details; a single click just selects the row.
		itemTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					showItemPartDetail();
				}
			}
		});
		btnUpload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The upload dialog receives this pane itself; this listener does not reload the
				// document list.
				AddUI.createAddDialog(new DWODocumentAddPane(DisassembleWorkOrderUITablePane.this),
						WorkOrderUtil.getString("WorkOrderUITablePane.UploadDocument")).setVisible();
			}
		});
		btnDownload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				downloadDocument();
			}
		});
		btnDeleteDocument.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteDocument();
			}
		});
	}

	/**
	 * Loads the documents of the disassemble work order into the documents tab.
	 */
	public void refreshDocData(String disassembleWorkOrderNumber) {
		this.disassembleWorkOrderNumber = disassembleWorkOrderNumber;
		try {
			// On a server error the previous table contents stay, but the stored number has
			// already been replaced above.
			woDocTable.installTableData(WorkOrderServerActionManager.getInstance().findDisassembleWorkOrderDocumentInfo(
					disassembleWorkOrderNumber));
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Opens the parts of the selected item.
	 */
	private void showItemPartDetail() {
		Object o = itemTable.getSelectedObject();
		// Also covers an empty selection, since instanceof is false for null; nothing is shown in
		// that case.
		if (!(o instanceof DisassembleWorkOrderItemVO)) {
			return;
		}
		DisassembleWorkOrderItemPK pk = ((DisassembleWorkOrderItemVO) o).getPk();
		try {
			DisassembleWorkOrderItemPartDetailResult result = WorkOrderServerActionManager.getInstance()
					.getDwoPartDetailResult(pk);
			// A null result means the server found no detail; a no-data message is shown instead
			// of a new tab.
			if (result == null) {
				CommonUI.showNoData(this);
				return;
			}
			DisassembleWorkOrderItemPartDetailUI ui = new DisassembleWorkOrderItemPartDetailUI();
			ui.setVO(result);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Returns null after asking the user to select a document when nothing, or a row that is not a
	 * document, is selected; callers just stop on null.
	 */
	private DisassembleWorkOrderDocumentVO getSelectedDocument() {
		Object o = woDocTable.getSelectedObject();
		if (!(o instanceof DisassembleWorkOrderDocumentVO)) {
			CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderUITablePane.SelectADocument"));
			return null;
		}
		return (DisassembleWorkOrderDocumentVO) o;
	}

	/**
	 * Combines the stored order number with the document's own name and extension and this
	 * client's local IP and hardware address, for both the download and the delete calls.
	 */
	private MiscDocAgent createAgent(DisassembleWorkOrderDocumentVO docVo) {
		MiscDocAgent agent = new MiscDocAgent();
		agent.setOrderNumber(disassembleWorkOrderNumber);
		agent.setControlNumber(docVo.getIi());
		agent.setExtension(docVo.getExtension());
		agent.setDocName(docVo.getDocFileName());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		return agent;
	}

	private void downloadDocument() {
		DisassembleWorkOrderDocumentVO docVo = getSelectedDocument();
		if (docVo == null) {
			return;
		}
		try {
			byte[] data = WorkOrderServerActionManager.getInstance().downloadFTPDWODoc(createAgent(docVo));
			// A null byte array shows a no-data message instead of writing a file.
			if (data == null) {
				CommonUI.showNoData(this);
				return;
			}
			String ext = docVo.getExtension();
			// Extension "pdf" gives the suffix ".pdf"; a null or empty extension gives no suffix.
			// Catching Exception here also sends file-writing errors to the error dialog.
			ClientUtil.createAndOpenFile(this, "dwo", ext == null || ext.length() == 0 ? "" : "." + ext, data);
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}

	private void deleteDocument() {
		DisassembleWorkOrderDocumentVO docVo = getSelectedDocument();
		// Because of the short-circuit, the confirm dialog appears only when a document is
		// selected; a No answer returns without deleting.
		if (docVo == null || !CommonUI.showYesNoConfirm(this, WorkOrderUtil.getString("WorkOrderUITablePane.SureToDeleteDocument"))) {
			return;
		}
		try {
			WorkOrderServerActionManager.getInstance().deleteFTPDWODoc(createAgent(docVo));
			// Reloads with the stored number so the deleted row disappears; skipped when the
			// delete throws.
			refreshDocData(disassembleWorkOrderNumber);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Package-visible and static so the update step, UWDisassembleWorkOrderItemPane, builds an
	 * items table with the same columns.
	 */
	static HyperElementTable createItemTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty("bb2.pk.disassembleWorkOrderItemNumber",
				WorkOrderUtil.getString("WorkOrderUITablePane.Item"), false, new CenteredRenderer()));
		// This property path names partNumber, partType and partFrom together for the single
		// BB2PartRenderer column.
		att.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
				WorkOrderUtil.getString("WorkOrderUITablePane.PartNumber"), false, new BB2PartRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.description", WorkOrderUtil.getString("WorkOrderUITablePane.Description"),
				false, true));
		att.add(HyperElementTable.createClientProperty("bb2.unit", WorkOrderUtil.getString("DisassembleWorkOrderUITablePane.Unit"),
				false, new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.quantity", WorkOrderUtil.getString("DisassembleWorkOrderUITablePane.Quantity"),
				false, new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.status", WorkOrderUtil.getString("WorkOrderUITablePane.Status"), false,
				new StatusRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.startDate", WorkOrderUtil.getString("DisassembleWorkOrderUITablePane.StartDate"),
				false, new DateRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.dateRequired",
				WorkOrderUtil.getString("DisassembleWorkOrderUITablePane.DateRequired"), false, new DateRenderer()));
		// The column list is registered for BB2Node elements before initExtendColumn runs on the
		// table.
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		return table;
	}

	/**
	 * Columns for the document rows: file name, extension, length, document date, description and
	 * comments.
	 */
	private static HyperElementTable createDocumentTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty("bb2.docFileName", WorkOrderUtil.getString("WorkOrderUITablePane.FileName"), false));
		att.add(HyperElementTable.createClientProperty("bb2.extension", WorkOrderUtil.getString("WorkOrderUITablePane.Extension"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.docLength", WorkOrderUtil.getString("WorkOrderUITablePane.Length"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.documentDate", WorkOrderUtil.getString("WorkOrderUITablePane.DocumentDate"), false,
				new DateRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.docDescription", WorkOrderUtil.getString("WorkOrderUITablePane.Description"), false,
				true));
		att.add(HyperElementTable.createClientProperty("bb2.comments", WorkOrderUtil.getString("WorkOrderUITablePane.Comments"), false, true));
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		return table;
	}
}
