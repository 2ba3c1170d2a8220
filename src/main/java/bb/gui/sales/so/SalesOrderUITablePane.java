/*
 * Tabbed lower half of a sales order detail window, with a totals pane below the tabs. init builds
 * the items, documents, shipments and opinion tabs and wires the four document buttons. The review
 * tab is built but is added only by installReviewData, and only when the server returns approval
 * records. setVO supplies the order number that document downloads and deletes send; when none is
 * set, the document's own order number is used. The three tables come from static factories that
 * register column attributes for BB2Node rows, and OpinionPane appends time-stamped opinions and
 * saves the whole order.
 */
package bb.gui.sales.so;

import bb.common.MiscDocAgent;
import bb.common.OrderApprovalVO;
import bb.common.SalesOrderDocumentVO;
import bb.common.SalesOrderVO;
import bb.gui.ClientContext;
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
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.TableLayout;
import bb.gui.swing.renderer.ShipperRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import twaver.ElementAttribute;

/**
 * The lower part of a sales order's detail window: tabs for the items, the documents, the
 * shipments, the approval opinions and the change reviews, and the order totals under them.
 */
public class SalesOrderUITablePane extends JPanel {

    /**
     * Holds every tab. The review tab is added to it later, and addCommentNotePane moves further
     * tabs into it.
     */
    JTabbedPane tab = new JTabbedPane();

    SalesOrderItemsTable itemTable = new SalesOrderItemsTable(SalesOrderItemsTable.NORMAL, false);

    JScrollPane itemScroll = new JScrollPane();

    JPanel documentPane = new JPanel(new BorderLayout());

    /**
     * The document, shipper and review tables are built by static factories while the fields are
     * initialized, before init runs.
     */
    HyperElementTable soDocumentTable = createDocumentTable();

    JPanel documentButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

    BB2UIButton btnUpload = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument"),
            IconStore.OPEN_ICON);

    BB2UIButton btnUpdateDocument = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UpdateDocument"),
            IconStore.UPDATE_ICON);

    BB2UIButton btnDownload = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.DownloadDocument"),
            IconStore.DOWNLOAD_ICON);

    DeleteButton btnDeleteDocument = new DeleteButton();

    JPanel shipperPane = new JPanel(new BorderLayout());

    HyperElementTable shipperTable = createShipperTable();

    OpinionPane opinionPane = new OpinionPane();

    /**
     * The review pane is filled in init but kept off the tab pane until installReviewData finds
     * reviews.
     */
    JPanel reviewPane = new JPanel(new BorderLayout());

    HyperElementTable reviewTable = createReviewTable();

    TotalNumbersPane totalNumbersPane = new TotalNumbersPane(false, true, false, TotalNumbersPane.PRICE);

    /**
     * The order the document buttons act on. It stays null until setVO is called, and then
     * createAgent falls back to the document's own order number.
     */
    SalesOrderVO vo = null;

    public SalesOrderUITablePane() {
        init();
    }

    private void init() {
        this.setLayout(new BorderLayout());
        itemScroll.getViewport().add(itemTable);
        tab.add(itemScroll, SalesUtil.getString("UWSalesOrderItemPane.Items"));

        documentPane.add(new JScrollPane(soDocumentTable), BorderLayout.CENTER);
        documentPane.add(documentButtonPane, BorderLayout.SOUTH);
        documentButtonPane.add(btnUpload);
        documentButtonPane.add(btnUpdateDocument);
        documentButtonPane.add(btnDownload);
        documentButtonPane.add(btnDeleteDocument);
        tab.add(documentPane, PurchasingUtil.getString("PurchaseOrderUITablePane.Documents"));

        shipperPane.add(new JScrollPane(shipperTable), BorderLayout.CENTER);
        tab.add(shipperPane, SalesUtil.getString("SalesOrderUITablePane.Shipper"));

        tab.add(opinionPane, SalesUtil.getString("SalesOrderUITablePane.Opinion"));

        // The review pane is deliberately not added to tab here. Orders without reviews therefore
        // show no empty review tab.
        reviewPane.add(new JScrollPane(reviewTable), BorderLayout.CENTER);

        this.add(tab, BorderLayout.CENTER);
        this.add(totalNumbersPane, BorderLayout.SOUTH);

        // Upload and Update both open an SODocumentAddPane in a dialog and hand it this pane.
        // Update also passes the selected document, and it does nothing when none is selected
        // because getSelectedDocument has already shown a message.
        btnUpload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AddUI.createAddDialog(new SODocumentAddPane(SalesOrderUITablePane.this),
                        PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument")).setVisible();
            }
        });
        btnUpdateDocument.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SalesOrderDocumentVO docVo = getSelectedDocument();
                if (docVo != null) {
                    AddUI.createAddDialog(new SODocumentAddPane(SalesOrderUITablePane.this, docVo),
                            PurchasingUtil.getString("PurchaseOrderUITablePane.UpdateDocument")).setVisible();
                }
            }
        });
        // Download and Delete both work on the selected document through createAgent.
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
    public void setVO(SalesOrderVO vo) {
        this.vo = vo;
    }

    /**
     * Fills the review tab with the change approvals of the order and shows the tab (first when the
     * order is on hold); with none the tab stays hidden.
     */
    public void installReviewData(String soNumber, boolean hold) {
        try {
            OrderApprovalVO condition = new OrderApprovalVO();
            condition.setOrderNumber(soNumber);
            // Fetches every approval for the order number, starting at index 0 with
            // Integer.MAX_VALUE as the page length, so no page limit applies.
            Collection reviews = WorkOrderServerActionManager.getInstance().findOrderApprovalByVO(condition, 0,
                    Integer.MAX_VALUE);
            // When the result is null or empty, neither the table nor the tabs change.
            if (reviews != null && !reviews.isEmpty()) {
                reviewTable.installTableData(reviews);
                // The index check stops the tab from being added twice when installReviewData is
                // called again on the same pane.
                if (tab.indexOfComponent(reviewPane) < 0) {
                    tab.add(reviewPane, PurchasingUtil.getString("PurchaseOrderUITablePane.Review"));
                }
                // For an order on hold the review tab is selected so the user sees it first;
                // otherwise the current tab stays selected.
                if (hold) {
                    tab.setSelectedComponent(reviewPane);
                }
            }
        } catch (ServerActionException e) {
            // Server failures are passed to ClientUtil.showException instead of being thrown to
            // the caller.
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Moves the comment, private note and boilerplate tabs of the pane into these tabs.
     */
    public void addCommentNotePane(CommentNotePane pane) {
        CommentNotePane.addCommentNotePane(tab, pane);
    }

    /**
     * Returns the selected row only when it is a SalesOrderDocumentVO. With no selection, or
     * another row type, it shows the select-a-document message and returns null, so callers only
     * need to return on null.
     */
    private SalesOrderDocumentVO getSelectedDocument() {
        Object o = soDocumentTable.getSelectedObject();
        if (!(o instanceof SalesOrderDocumentVO)) {
            CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderUITablePane.SelectADocument"));
            return null;
        }
        return (SalesOrderDocumentVO) o;
    }

    /**
     * Builds the request that names the document on the server. It carries the order number, the
     * document's ii as the control number, the extension and file name, and this client's LAN IP
     * and hardware address.
     */
    private MiscDocAgent createAgent(SalesOrderDocumentVO docVo) {
        MiscDocAgent agent = new MiscDocAgent();
        // The loaded order's number is used first; the document's own SO number is used only when
        // setVO has not supplied an order.
        agent.setOrderNumber(vo == null ? docVo.getSoNumber() : vo.getSalesOrderNumber());
        agent.setControlNumber(docVo.getIi());
        agent.setExtension(docVo.getExtension());
        agent.setDocName(docVo.getDocFileName());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        return agent;
    }

    private void downloadDocument() {
        SalesOrderDocumentVO docVo = getSelectedDocument();
        if (docVo == null) {
            return;
        }
        try {
            byte[] data = SalesServerActionManager.getInstance().downloadFTPSODoc(createAgent(docVo));
            // A null payload shows the no-data message, and no file is written.
            if (data == null) {
                CommonUI.showNoData(this);
                return;
            }
            String ext = docVo.getExtension();
            // The extension gets a leading dot only when present: "pdf" gives ".pdf", while null
            // or empty adds no suffix. The data is then written to a file with the prefix "so" and
            // opened.
            ClientUtil.createAndOpenFile(this, "so", ext == null || ext.length() == 0 ? "" : "." + ext, data);
        } catch (Exception e) {
            // Catches Exception, not just ServerActionException, so a failure in the download or
            // in creating the file is reported the same way.
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Deletes only after the user confirms. The collection returned by deleteFTPSODoc then
     * replaces the document table's contents.
     */
    private void deleteDocument() {
        SalesOrderDocumentVO docVo = getSelectedDocument();
        if (docVo == null || !CommonUI.showYesNoConfirm(this,
                PurchasingUtil.getString("PurchaseOrderUITablePane.SureToDeleteDocument"))) {
            return;
        }
        try {
            soDocumentTable.installTableData(SalesServerActionManager.getInstance().deleteFTPSODoc(createAgent(docVo)));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Registers six columns for BB2Node rows, in the order added: file name, extension, length,
     * date, description and comments. initExtendColumn is called after the columns are registered.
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
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    /**
     * The shipped items of the order (ShipperItemVO rows).
     */
    private static HyperElementTable createShipperTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.shipperNumber",
                SalesUtil.getString("SalesOrderUITablePane.Shipper"), false, new ShipperRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.shipperItemNumber",
                SalesUtil.getString("SalesOrderItemsTable.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partNumber",
                SalesUtil.getString("SalesOrderItemsTable.Part"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType",
                SalesUtil.getString("SalesOrderItemsTable.Type"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision",
                SalesUtil.getString("SalesOrderItemsTable.Rev"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityShip",
                SalesUtil.getString("SalesOrderItemsTable.QtyShipped"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit",
                SalesUtil.getString("SalesOrderItemsTable.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.dateShipped",
                SalesUtil.getString("SalesOrderUITablePane.DateShipped"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.shipVia",
                SalesUtil.getString("SalesOrderUITablePane.ShipVia"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.invoiceNumber",
                SalesUtil.getString("SalesOrderUITablePane.Invoice"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.status",
                SalesUtil.getString("SalesOrderItemsTable.Status"), false, new StatusRenderer()));
        // Attributes are registered for BB2Node, so each row must be a BB2Node that carries these
        // bb2 properties.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    /**
     * Four columns for approval rows: review number, order type, status and description.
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
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    /**
     * The approval opinions of the order, and a button that adds one (saved with the order).
     */
    class OpinionPane extends JPanel {

        /**
         * Read-only, word-wrapped history of opinions. New text enters it only through addOpinion.
         */
        private JTextArea txtOpinions = new JTextArea();

        private BB2UIButton btnAdd = new BB2UIButton(SalesUtil.getString("OpinionEditPane.NewOpinion"), IconStore.ADD_ICON);

        /**
         * The order that the add button edits. It is separate from the outer pane's vo and is set
         * only through OpinionPane.setVO.
         */
        private SalesOrderVO order = null;

        OpinionPane() {
            super(new BorderLayout(0, 5));
            txtOpinions.setEditable(false);
            txtOpinions.setLineWrap(true);
            txtOpinions.setWrapStyleWord(true);
            add(new JScrollPane(txtOpinions), BorderLayout.CENTER);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            buttons.add(btnAdd);
            add(buttons, BorderLayout.SOUTH);
            btnAdd.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    addOpinion();
                }
            });
        }

        /**
         * Adding is enabled only for an order that is neither CLOSED nor CANCELLED, compared
         * without regard to case. A null order disables the button.
         */
        public void setVO(SalesOrderVO vo) {
            this.order = vo;
            btnAdd.setEnabled(vo != null && !"CLOSED".equalsIgnoreCase(vo.getStatus())
                    && !"CANCELLED".equalsIgnoreCase(vo.getStatus()));
        }

        public void setOpinions(String opinions) {
            txtOpinions.setText(opinions == null ? "" : opinions);
            // Moving the caret to 0 scrolls the history back to its first line after the text is
            // replaced.
            txtOpinions.setCaretPosition(0);
        }

        private void addOpinion() {
            if (order == null) {
                return;
            }
            // The dialog shows the current history read-only, 8 rows by 40 columns, above an empty
            // 6-row box for the new opinion.
            JTextArea txtOld = new JTextArea(txtOpinions.getText(), 8, 40);
            txtOld.setEditable(false);
            JTextArea txtNew = new JTextArea(6, 40);
            txtNew.setLineWrap(true);
            txtNew.setWrapStyleWord(true);
            JPanel pane = new JPanel(new TableLayout());
            pane.add(new JLabel(SalesUtil.getString("OpinionEditPane.OldOpinion")));
            pane.add(new JScrollPane(txtOld));
            pane.add(new JLabel(SalesUtil.getString("OpinionEditPane.NewOpinion")));
            pane.add(new JScrollPane(txtNew));
            int option = JOptionPane.showConfirmDialog(this, pane, SalesUtil.getString("OpinionEditPane.NewOpinion"),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            // Cancelling, closing the dialog, or entering only whitespace leaves the order
            // unchanged.
            String text = txtNew.getText().trim();
            if (option != JOptionPane.OK_OPTION || text.length() == 0) {
                return;
            }
            String old = order.getOpinion() == null ? "" : order.getOpinion();
            // The new entry goes on its own line: user name, a space, the local time, a colon,
            // then the text. For example, old text "A" and new text "ok" give "A", a newline, then
            // the user, the time and ": ok". With no history there is no leading newline.
            String opinion = (old.length() == 0 ? "" : old + "\n") + ClientContext.getUserName() + " "
                    + ClientUtil.getCurrentLocalTime() + ": " + text;
            try {
                // The opinion is set before the save so updateSalesOrder sends it. The display
                // changes only after the save succeeds, and on failure the old text is put back in
                // the order.
                order.setOpinion(opinion);
                SalesServerActionManager.getInstance().updateSalesOrder(order);
                setOpinions(opinion);
            } catch (ServerActionException ex) {
                order.setOpinion(old);
                ClientUtil.showException(this, ex);
            }
        }
    }
}
