/*
 * Lays out the lower part of a purchase order window: an items tab, a documents tab with upload,
 * update, download and delete buttons, a receipts tab and a transactions tab, with the cost totals
 * under them. Each document action reads the selected row of documentTable, builds a MiscDocAgent
 * from it and from the order set by setVO, then calls PurchasingServerActionManager. setVO should
 * therefore come before any document action, or the agent carries no order number. The review tab
 * is built here but joins the tabs only when instllReviewData finds approvals; addCommentNotePane
 * adds the comment and note tabs.
 */
package bb.gui.pur.po;

import bb.common.MiscDocAgent;
import bb.common.OrderApprovalVO;
import bb.common.PurchaseOrderDocumentVO;
import bb.common.PurchaseOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.TotalNumbersPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.GeneralLedgerRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

/**
 * The lower part of a purchase order's detail window: tabs for the items, the documents, the
 * receipts, the accounting transactions and the change reviews, and the order totals under them.
 */
public class PurchaseOrderUITablePane extends JPanel {

    JTabbedPane tab = new JTabbedPane();

    PurchaseOrderItemsTable itemTable = new PurchaseOrderItemsTable(1, false);

    JScrollPane itemScroll = new JScrollPane();

    JPanel documentPane = new JPanel(new BorderLayout());

    /**
     * The tables come from static factories run as field initializers, which happen before the
     * constructor calls init, so their columns are ready when init places them.
     */
    HyperElementTable documentTable = createDocumentTable();

    JPanel documentButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

    BB2UIButton btnUpload = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument"),
            IconStore.OPEN_ICON);

    BB2UIButton btnUpdateDocument = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UpdateDocument"),
            IconStore.UPDATE_ICON);

    BB2UIButton btnDownload = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.DownloadDocument"),
            IconStore.DOWNLOAD_ICON);

    DeleteButton btnDeleteDocument = new DeleteButton();

    JPanel receiversPane = new JPanel(new BorderLayout());

    /**
     * Its columns come from the XML resource rather than from a factory method.
     */
    HyperElementTable receiverTable = new HyperElementTable("/bb/gui/conf/resource/POReceiverItemListResultbyDate.xml");

    JPanel transPane = new JPanel(new BorderLayout());

    HyperElementTable transactionTable = createTransactionTable();

    JPanel reviewPane = new JPanel(new BorderLayout());

    HyperElementTable reviewTable = createReviewTable();

    TotalNumbersPane totalNumbersPane = new TotalNumbersPane(true, TotalNumbersPane.COST);

    /**
     * Stays null until setVO; while it is null, createAgent sends a null order number.
     */
    PurchaseOrderVO vo = null;

    public PurchaseOrderUITablePane() {
        init();
    }

    private void init() {
        this.setLayout(new BorderLayout());
        itemScroll.getViewport().add(itemTable);
        tab.add(itemScroll, PurchasingUtil.getString("PurchaseOrderUITablePane.Items"));

        documentPane.add(new JScrollPane(documentTable), BorderLayout.CENTER);
        documentPane.add(documentButtonPane, BorderLayout.SOUTH);
        documentButtonPane.add(btnUpload);
        documentButtonPane.add(btnUpdateDocument);
        documentButtonPane.add(btnDownload);
        documentButtonPane.add(btnDeleteDocument);
        tab.add(documentPane, PurchasingUtil.getString("PurchaseOrderUITablePane.Documents"));

        receiversPane.add(new JScrollPane(receiverTable), BorderLayout.CENTER);
        tab.add(receiversPane, PurchasingUtil.getString("PurchaseOrderUITablePane.Receivers"));

        transPane.add(new JScrollPane(transactionTable), BorderLayout.CENTER);
        tab.add(transPane, PurchasingUtil.getString("PurchaseOrderUITablePane.Transactions"));

        // Filled, but not added to the tabs here; instllReviewData adds it on demand.
        reviewPane.add(new JScrollPane(reviewTable), BorderLayout.CENTER);

        this.add(tab, BorderLayout.CENTER);
        this.add(totalNumbersPane, BorderLayout.SOUTH);

        btnUpload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AddUI.createAddDialog(new PODocumentAddPane(documentTable),
                        PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument")).setVisible();
            }
        });
        btnUpdateDocument.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // getSelectedDocument has already told the user to select a row, so a null result
                // simply ends the click.
                PurchaseOrderDocumentVO docVo = getSelectedDocument();
                if (docVo != null) {
                    AddUI.createAddDialog(new PODocumentAddPane(documentTable, docVo),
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
     * Keeps the order the tabs belong to; the document buttons act on its documents.
     */
    public void setVO(PurchaseOrderVO vo) {
        this.vo = vo;
    }

    /**
     * Fills the review tab with the change approvals of the order and shows the tab; with none the
     * tab stays hidden.
     */
    public void instllReviewData(String poNumber) {
        try {
            OrderApprovalVO condition = new OrderApprovalVO();
            condition.setOrderNumber(poNumber);
            // The condition holds only the order number, and the 0 to Integer.MAX_VALUE range asks
            // for every approval at once.
            Collection reviews = WorkOrderServerActionManager.getInstance().findOrderApprovalByVO(condition, 0,
                    Integer.MAX_VALUE);
            // An empty or null result changes nothing: a review tab shown earlier keeps its tab
            // and its rows.
            if (reviews != null && !reviews.isEmpty()) {
                reviewTable.installTableData(reviews);
                // The index check keeps repeated calls from adding the review tab a second time.
                if (tab.indexOfComponent(reviewPane) < 0) {
                    tab.add(reviewPane, PurchasingUtil.getString("PurchaseOrderUITablePane.Review"));
                }
            }
        } catch (ServerActionException e) {
            // On a server failure the error is shown and the tab and table stay as they were.
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Moves the comment, private note and boilerplate tabs of the pane into these tabs.
     */
    public void addCommentNotePane(CommentNotePane pane) {
        CommentNotePane.addCommentNotePane(tab, pane);
    }

    private PurchaseOrderDocumentVO getSelectedDocument() {
        Object o = documentTable.getSelectedObject();
        // The instanceof test covers both no selection (null) and a row holding some other type,
        // and both cases show the same prompt.
        if (!(o instanceof PurchaseOrderDocumentVO)) {
            CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderUITablePane.SelectADocument"));
            return null;
        }
        return (PurchaseOrderDocumentVO) o;
    }

    private MiscDocAgent createAgent(PurchaseOrderDocumentVO docVo) {
        MiscDocAgent agent = new MiscDocAgent();
        agent.setOrderNumber(vo == null ? null : vo.getPurchaseOrderNumber());
        // The document row's getIi value serves as the control number that identifies the stored
        // file.
        agent.setControlNumber(docVo.getIi());
        agent.setExtension(docVo.getExtension());
        agent.setDocName(docVo.getDocFileName());
        // Every document request carries the client's local IP and hardware address.
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        return agent;
    }

    private void downloadDocument() {
        PurchaseOrderDocumentVO docVo = getSelectedDocument();
        if (docVo == null) {
            return;
        }
        try {
            bb.common.BB2File file = PurchasingServerActionManager.getInstance().downloadPODoc(createAgent(docVo));
            // When there is no file or no content, a "no data" message is shown and nothing is
            // written locally.
            if (file == null || file.getContext() == null) {
                CommonUI.showNoData(this);
                return;
            }
            // The server's extension wins over the row's. "pdf" becomes the suffix ".pdf", while a
            // null or empty extension gives no suffix at all.
            String ext = file.getExt() != null ? file.getExt() : docVo.getExtension();
            ClientUtil.createAndOpenFile(this, "po", ext == null || ext.length() == 0 ? "" : "." + ext,
                    file.getContext());
        } catch (Exception e) {
            ClientUtil.showException(this, e);
        }
    }

    private void deleteDocument() {
        PurchaseOrderDocumentVO docVo = getSelectedDocument();
        // The || short-circuits, so the confirmation is asked only when a document is selected.
        if (docVo == null || !CommonUI.showYesNoConfirm(this,
                PurchasingUtil.getString("PurchaseOrderUITablePane.SureToDeleteDocument"))) {
            return;
        }
        try {
            // The table is reloaded from the collection the delete call returns. If the call
            // fails, the table keeps its old rows.
            documentTable.installTableData(PurchasingServerActionManager.getInstance().deletePODoc(createAgent(docVo)));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Six columns (file name, extension, length, date, description, comments), each bound to a
     * bb2.* property of BB2Node rows. initExtendColumn runs only after the attributes are
     * registered.
     */
    private static HyperElementTable createDocumentTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.docFileName",
                PurchasingUtil.getString("PurchaseOrderUITablePane.FileName"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.extension",
                PurchasingUtil.getString("PODocumentAddPane.Extension"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.docLength",
                PurchasingUtil.getString("PODocumentAddPane.Length"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.documentDate",
                PurchasingUtil.getString("PODocumentAddPane.DocumentDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.docDescription",
                PurchasingUtil.getString("PODocumentAddPane.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.comments",
                PurchasingUtil.getString("PODocumentAddPane.Comments"), false, true));
        table.registerElementClassAttributes(bb.gui.base.BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    /**
     * Seven columns: transaction, date, type, currency, receiver, AP number and memo. The
     * transaction number uses GeneralLedgerRenderer and the date uses DateRenderer.
     */
    private static HyperElementTable createTransactionTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.transactionNumber",
                PurchasingUtil.getString("PurchaseOrderUITablePane.Transaction"), false, new GeneralLedgerRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.transactionDate",
                PurchasingUtil.getString("PurchaseOrderUITablePane.Date"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.transactionType",
                PurchasingUtil.getString("PurchaseOrderUITablePane.Type"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.currency",
                PurchasingUtil.getString("PurchaseOrderUITablePane.Currency"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.receiverNumber",
                PurchasingUtil.getString("PurchaseOrderUITablePane.Receiver"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.accountsPayableNumber",
                PurchasingUtil.getString("PurchaseOrderUITablePane.AP"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.memo",
                PurchasingUtil.getString("PurchaseOrderUITablePane.Memo"), false, true));
        table.registerElementClassAttributes(bb.gui.base.BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    /**
     * Four columns: review number (bb2.ii), order type, status with StatusRenderer, and
     * description.
     */
    private static HyperElementTable createReviewTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.ii",
                PurchasingUtil.getString("PurchaseOrderUITablePane.ReviewNumber"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.orderType",
                PurchasingUtil.getString("PurchaseOrderUITablePane.Type"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.status",
                PurchasingUtil.getString("PurchaseOrderUITablePane.Status"), false, new StatusRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                PurchasingUtil.getString("PurchaseOrderUITablePane.Description"), false, true));
        table.registerElementClassAttributes(bb.gui.base.BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }
}
