/*
 * Builds the three-tab lower panel of an RMA window: item rows, receipt rows, and the RMA's
 * documents with upload, update, download and delete buttons. The three tables are made by static
 * factories during field initialization, before the constructor body runs. This class never loads
 * rows into the item and receipt tables. It only fills the document table itself, after a delete.
 * Every document action starts from getSelectedDocument, and createAgent turns the chosen row into
 * the request the server calls take.
 */
package bb.gui.sales.rma;

import bb.common.MiscDocAgent;
import bb.common.ReturnMaterialAuthorizationDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.ReceiverRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

/**
 * The lower part of an RMA's detail window: tabs for its items, the receipts of the returned
 * items and its documents.
 */
public class RmaUITablePane extends JPanel {

	JTabbedPane tab = new JTabbedPane();

	HyperElementTable table = createItemTable();

	/**
	 * Kept as a field rather than built in the constructor, so removeReceiverTab can later find
	 * and remove this exact tab.
	 */
	JPanel receiverPane = new JPanel(new BorderLayout());

	HyperElementTable receiverTable = createReceiverTable();

	HyperElementTable rmaDocumentTable = createDocumentTable();

	BB2UIButton btnUpload = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument"), IconStore.OPEN_ICON);

	BB2UIButton btnUpdateDocument = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UpdateDocument"),
			IconStore.UPDATE_ICON);

	BB2UIButton btnDownload = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.DownloadDocument"),
			IconStore.DOWNLOAD_ICON);

	DeleteButton btnDeleteDocument = new DeleteButton();

	public RmaUITablePane() {
		setLayout(new BorderLayout());
		// Tabs appear in the order they are added: items, receipts, documents. removeReceiverTab
		// removes by component, so it still finds the receipts tab even if this order changes.
		tab.add(new JScrollPane(table), SalesUtil.getString("RmaUITablePane.Items"));
		receiverPane.add(new JScrollPane(receiverTable), BorderLayout.CENTER);
		tab.add(receiverPane, SalesUtil.getString("RmaUITablePane.Receivers"));
		JPanel documentPane = new JPanel(new BorderLayout());
		documentPane.add(new JScrollPane(rmaDocumentTable), BorderLayout.CENTER);
		// Right-aligned with no gaps, so the four document buttons sit together at the lower right
		// under the document table.
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		buttons.add(btnUpload);
		buttons.add(btnUpdateDocument);
		buttons.add(btnDownload);
		buttons.add(btnDeleteDocument);
		documentPane.add(buttons, BorderLayout.SOUTH);
		tab.add(documentPane, PurchasingUtil.getString("PurchaseOrderUITablePane.Documents"));
		add(tab, BorderLayout.CENTER);

		btnUpload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Upload needs no selection. The add pane gets this panel so it can work with it
				// once the upload is done.
				AddUI.createAddDialog(new RMADocumentAddPane(RmaUITablePane.this),
						PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument")).setVisible();
			}
		});
		btnUpdateDocument.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// getSelectedDocument has already told the user to pick a document when this is
				// null, so nothing more is shown here.
				ReturnMaterialAuthorizationDocumentVO docVo = getSelectedDocument();
				if (docVo != null) {
					AddUI.createAddDialog(new RMADocumentAddPane(RmaUITablePane.this, docVo),
							PurchasingUtil.getString("PurchaseOrderUITablePane.UpdateDocument")).setVisible();
				}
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
	 * Takes away the receipts tab (for an RMA nothing has been received of).
	 */
	public void removeReceiverTab() {
		tab.remove(receiverPane);
	}

	/**
	 * Returns the selected row only when it is a document VO. With no selection, or any other kind
	 * of row, it shows the select-a-document message and returns null. Every caller just stops on
	 * null.
	 */
	private ReturnMaterialAuthorizationDocumentVO getSelectedDocument() {
		Object o = rmaDocumentTable.getSelectedObject();
		if (!(o instanceof ReturnMaterialAuthorizationDocumentVO)) {
			CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderUITablePane.SelectADocument"));
			return null;
		}
		return (ReturnMaterialAuthorizationDocumentVO) o;
	}

	/**
	 * Copies the document's identifying values from the row into a new agent. It adds this
	 * client's local IP and hardware address, so each download or delete request also carries the
	 * machine it came from.
	 */
	private MiscDocAgent createAgent(ReturnMaterialAuthorizationDocumentVO docVo) {
		MiscDocAgent agent = new MiscDocAgent();
		agent.setRecNumber(docVo.getRmaNumber());
		agent.setControlNumber(docVo.getIi());
		agent.setExtension(docVo.getExtension());
		agent.setDocName(docVo.getDocName());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		return agent;
	}

	/**
	 * A null result from the server means no data, and the user is told so. Otherwise the bytes
	 * are written to a file named with "rma" and opened. Any exception, not only a server one, is
	 * shown to the user instead of being thrown.
	 */
	private void downloadDocument() {
		ReturnMaterialAuthorizationDocumentVO docVo = getSelectedDocument();
		if (docVo == null) {
			return;
		}
		try {
			byte[] data = SalesServerActionManager.getInstance().downloadFTPRMADoc(createAgent(docVo));
			if (data == null) {
				CommonUI.showNoData(this);
				return;
			}
			String ext = docVo.getExtension();
			// The suffix gets a leading dot only when there is an extension. For example, "pdf"
			// gives ".pdf", while null or "" gives no suffix at all.
			ClientUtil.createAndOpenFile(this, "rma", ext == null || ext.length() == 0 ? "" : "." + ext, data);
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}

	private void deleteDocument() {
		ReturnMaterialAuthorizationDocumentVO docVo = getSelectedDocument();
		// The || short-circuits, so the confirm dialog appears only after a document has been
		// selected. Answering no leaves everything unchanged.
		if (docVo == null || !CommonUI.showYesNoConfirm(this, PurchasingUtil.getString("PurchaseOrderUITablePane.SureToDeleteDocument"))) {
			return;
		}
		try {
			// The table is refilled with whatever the delete call returns, so the list shown after
			// a delete comes from the server, not from removing the row locally.
			rmaDocumentTable.installTableData(SalesServerActionManager.getInstance().deleteFTPRMADoc(createAgent(docVo)));
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * The items of the RMA (ReturnMaterialAuthorizationItemVO rows).
	 */
	private static HyperElementTable createItemTable() {
		// Each column binds one property key on BB2Node rows to a localized header and renderer.
		// Columns appear in the order they are added.
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.rmaItemNumber", SalesUtil.getString("SalesOrderItemsTable.Item"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", SalesUtil.getString("SalesOrderItemsTable.Part"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType", SalesUtil.getString("SalesOrderItemsTable.Type"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", SalesUtil.getString("CatalogBatchAddPane.Description"),
				false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantity", SalesUtil.getString("RmaUITablePane.Quantity"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityReceived",
				SalesUtil.getString("RmaUITablePane.QuantityReceived"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit", SalesUtil.getString("SalesOrderItemsTable.PriceUnit"),
				false, new PriceControlledDecimalRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.discount", SalesUtil.getString("SalesOrderItemsTable.Disc"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.taxRate",
				PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Tax"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice", SalesUtil.getString("SalesOrderItemsTable.ExtbrPrice"),
				false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.requireDate", SalesUtil.getString("RmaUITablePane.RequireDate"), false,
				new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ncrNumber", SalesUtil.getString("RmaUITablePane.NCR"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", SalesUtil.getString("SalesOrderItemsTable.Status"), false,
				new StatusRenderer()));
		// Columns are registered for BB2Node, so any row class shown here must be a BB2Node that
		// carries these property keys.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}

	/**
	 * The receipts of the returned items (RMAReceiverItemListResult rows).
	 */
	private static HyperElementTable createReceiverTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.receiverNumber", SalesUtil.getString("RmaUITablePane.Receiver"), false,
				new ReceiverRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.receiverItemNumber", SalesUtil.getString("SalesOrderItemsTable.Item"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.rmaItemNumber", SalesUtil.getString("RmaUITablePane.RmaItem"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", SalesUtil.getString("SalesOrderItemsTable.Part"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType", SalesUtil.getString("SalesOrderItemsTable.Type"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityRcv", SalesUtil.getString("RmaUITablePane.QuantityReceived"),
				false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.dateReceived", SalesUtil.getString("RmaUITablePane.DateReceived"),
				false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", SalesUtil.getString("SalesOrderItemsTable.Status"), false,
				new StatusRenderer()));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}

	/**
	 * The document table's rows are the ReturnMaterialAuthorizationDocumentVO objects that
	 * getSelectedDocument expects.
	 */
	private static HyperElementTable createDocumentTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.docName", PurchasingUtil.getString("PurchaseOrderUITablePane.FileName"),
				false));
		attributes.add(HyperElementTable.createClientProperty("bb2.extension", PurchasingUtil.getString("PODocumentAddPane.Extension"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.docLength", PurchasingUtil.getString("PODocumentAddPane.Length"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.documentDate",
				PurchasingUtil.getString("PODocumentAddPane.DocumentDate"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.documentDescription",
				PurchasingUtil.getString("PODocumentAddPane.Description"), false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", PurchasingUtil.getString("PODocumentAddPane.Comments"),
				false, true));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}
}
