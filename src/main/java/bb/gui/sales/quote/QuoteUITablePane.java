/*
 * Builds the tabbed lower half of a quote window. It has an items tab with a read-only
 * QuoteItemsTable, a documents tab with a document table and four buttons, and a totals pane
 * below. The update, download and delete buttons share getSelectedDocument, which rejects a
 * missing or non-document selection with a message. Upload and update open a QuoteDocumentAddPane
 * dialog that is given this pane. Download and delete call SalesServerActionManager directly,
 * using the agent that QuoteActionManager.getDocAgent builds from the selected record.
 */
package bb.gui.sales.quote;

import bb.common.QuoteDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.base.TotalNumbersPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;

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
 * The lower part of a quote's detail window: tabs for the items and the documents of the quote, and
 * the quote totals under them.
 */
public class QuoteUITablePane extends JPanel {

	JTabbedPane tab = new JTabbedPane();

	/**
	 * Built with false, so its quantity, price, discount and tax columns are not editable.
	 */
	QuoteItemsTable itemTable = new QuoteItemsTable(false);

	/**
	 * Its columns come from createDocumentTable. Rows are expected to hold QuoteDocumentVO, which
	 * getSelectedDocument checks.
	 */
	HyperElementTable docTable = createDocumentTable();

	/**
	 * Right-aligned with zero gaps, so the buttons sit flush at the lower right of the documents
	 * tab.
	 */
	JPanel documentButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

	BB2UIButton btnUpload = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument"), IconStore.OPEN_ICON);

	BB2UIButton btnUpdateDocument = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UpdateDocument"),
			IconStore.UPDATE_ICON);

	BB2UIButton btnDownload = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.DownloadDocument"),
			IconStore.DOWNLOAD_ICON);

	DeleteButton btnDeleteDocument = new DeleteButton();

	TotalNumbersPane totalNumbersPane = new TotalNumbersPane(false, true, false, TotalNumbersPane.PRICE);

	/**
	 * The detail window of the quote the tabs belong to.
	 */
	QuoteUI quoteUI;

	/**
	 * The items tab is added before the documents tab, so the items show first. The tabs fill the
	 * center and the totals stay below them.
	 */
	public QuoteUITablePane(QuoteUI quoteUI) {
		this.quoteUI = quoteUI;
		setLayout(new BorderLayout());
		tab.add(new JScrollPane(itemTable), SalesUtil.getString("UWQuoteItemPane.Items"));
		JPanel documentPane = new JPanel(new BorderLayout());
		documentPane.add(new JScrollPane(docTable), BorderLayout.CENTER);
		documentPane.add(documentButtonPane, BorderLayout.SOUTH);
		documentButtonPane.add(btnUpload);
		documentButtonPane.add(btnUpdateDocument);
		documentButtonPane.add(btnDownload);
		documentButtonPane.add(btnDeleteDocument);
		tab.add(documentPane, PurchasingUtil.getString("PurchaseOrderUITablePane.Documents"));
		add(tab, BorderLayout.CENTER);
		add(totalNumbersPane, BorderLayout.SOUTH);

		btnUpload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AddUI.createAddDialog(new QuoteDocumentAddPane(QuoteUITablePane.this),
						PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument")).setVisible();
			}
		});
		btnUpdateDocument.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Update needs a selection. With none, getSelectedDocument has already shown its
				// message, so nothing more happens.
				QuoteDocumentVO docVo = getSelectedDocument();
				if (docVo != null) {
					AddUI.createAddDialog(new QuoteDocumentAddPane(QuoteUITablePane.this, docVo),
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
	 * Returns null, after showing a message, both when nothing is selected and when the selected
	 * row holds something other than a QuoteDocumentVO. Callers only need to check for null.
	 */
	private QuoteDocumentVO getSelectedDocument() {
		Object o = docTable.getSelectedObject();
		if (!(o instanceof QuoteDocumentVO)) {
			CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderUITablePane.SelectADocument"));
			return null;
		}
		return (QuoteDocumentVO) o;
	}

	private void downloadDocument() {
		QuoteDocumentVO docVo = getSelectedDocument();
		if (docVo == null) {
			return;
		}
		try {
			byte[] data = SalesServerActionManager.getInstance().downloadQuoteDocument(QuoteActionManager.getDocAgent(docVo));
			// A null reply shows the no-data message, and no file is written.
			if (data == null) {
				CommonUI.showNoData(this);
				return;
			}
			String ext = docVo.getExtension();
			// The extension gets a leading dot only when present: "pdf" gives ".pdf", while a null
			// or empty extension gives no suffix. Any exception, whether from the server or from
			// writing and opening the file, is shown to the user.
			ClientUtil.createAndOpenFile(this, "qt", ext == null || ext.length() == 0 ? "" : "." + ext, data);
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}

	private void deleteDocument() {
		QuoteDocumentVO docVo = getSelectedDocument();
		// Asks for confirmation only after a document is selected. Declining leaves the table
		// untouched.
		if (docVo == null || !CommonUI.showYesNoConfirm(this, PurchasingUtil.getString("PurchaseOrderUITablePane.SureToDeleteDocument"))) {
			return;
		}
		try {
			// The delete call returns the document list, and that list replaces the table rows.
			// Only ServerActionException is caught here.
			docTable.installTableData(SalesServerActionManager.getInstance().deleteQuoteDocument(QuoteActionManager.getDocAgent(docVo)));
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * All six document columns are read-only. Document rows change only through the add pane or
	 * the delete call.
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
