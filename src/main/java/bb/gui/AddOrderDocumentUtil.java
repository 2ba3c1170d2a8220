/*
 * Builds a panel with a single-selection table of order documents and four buttons, and adds it as
 * a tab to the given tabbed pane. The order window calls setVo with the order number and its
 * documents. setDocuments keeps the documents of this tab's type, refreshes the table and sets
 * which buttons are on. Add and change open an OrderDocumentAddPane dialog, whose installTableData
 * hands the owner's new list back to setDocuments. Download and delete call the server with a
 * MiscDocAgent naming the selected record; delete then reloads the list by order number. The table
 * model reads the shared documents list directly.
 */
package bb.gui;

import bb.common.MiscDocAgent;
import bb.common.OrderDocumentVO;
import bb.gui.base.AddUI;
import bb.gui.base.OrderDocumentAddPane;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The documents tab of an order window: the files kept on the document server for the order (of
 * one document type), with buttons to add, change, download and delete them.
 */
public class AddOrderDocumentUtil {

    /**
     * When null, every document is shown; otherwise only documents of this type, or of no type,
     * are shown.
     */
    private final String docType;
    private final String orderTitle;
    /**
     * Null until setVo is called; while it is null every button is off.
     */
    private String orderNumber = null;
    /**
     * Replaced by setDocuments, never changed in place; row i of the model is entry i.
     */
    private List<OrderDocumentVO> documents = new ArrayList<OrderDocumentVO>();

    private JPanel pane = new JPanel(new BorderLayout());
    private DocumentTableModel model = new DocumentTableModel();
    private JTable table = new JTable(model);
    private JButton btnAdd = new JButton(BB2Translator.getString("AddOrderDocumentUtil.Add"), IconStore.ADD_ICON);
    private JButton btnUpdate = new JButton(BB2Translator.getString("AddOrderDocumentUtil.Update"), IconStore.UPDATE_ICON);
    private JButton btnDownload = new JButton(BB2Translator.getString("AddOrderDocumentUtil.Download"), IconStore.DOWNLOAD_ICON);
    private JButton btnDelete = new JButton(BB2Translator.getString("AddOrderDocumentUtil.Delete"), IconStore.DELETE_ICON);

    /**
     * Adds the documents tab, titled tabTitle, to the order window's tabs; orderTitle labels the
     * order's number in the add window.
     */
    public AddOrderDocumentUtil(JTabbedPane tab, String docType, String orderTitle, String tabTitle) {
        this.docType = docType;
        this.orderTitle = orderTitle;
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(btnAdd);
        buttons.add(btnUpdate);
        buttons.add(btnDownload);
        buttons.add(btnDelete);
        pane.add(buttons, BorderLayout.NORTH);
        pane.add(new JScrollPane(table), BorderLayout.CENTER);
        // JTabbedPane uses the String constraint as the tab's title.
        tab.add(pane, tabTitle);

        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                edit(null);
            }
        });
        btnUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                OrderDocumentVO vo = getSelected();
                if (vo != null) {
                    edit(vo);
                }
            }
        });
        btnDownload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                download();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                delete();
            }
        });
        // Every button starts off because no order is set yet.
        updateButtons();
    }

    /**
     * Shows the documents of the order.
     */
    public void setVo(String orderNumber, Set documents) {
        this.orderNumber = orderNumber;
        setDocuments(documents);
    }

    private void setDocuments(Collection list) {
        documents = new ArrayList<OrderDocumentVO>();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object o = it.next();
                if (o instanceof OrderDocumentVO) {
                    OrderDocumentVO vo = (OrderDocumentVO) o;
                    // A document with no type, or a tab with no type, always passes. For example,
                    // tab type "ORDER" keeps "order", since case is ignored, but drops "SHIP".
                    if (vo.getDocType() == null || docType == null || docType.equalsIgnoreCase(vo.getDocType())) {
                        documents.add(vo);
                    }
                }
            }
        }
        // The whole table is redrawn because the list was replaced rather than edited.
        model.fireTableDataChanged();
        updateButtons();
    }

    private void updateButtons() {
        boolean hasOrder = orderNumber != null;
        btnAdd.setEnabled(hasOrder);
        // Changing, downloading and deleting need at least one row; getSelected checks later
        // whether one is actually selected.
        btnUpdate.setEnabled(hasOrder && !documents.isEmpty());
        btnDownload.setEnabled(hasOrder && !documents.isEmpty());
        btnDelete.setEnabled(hasOrder && !documents.isEmpty());
    }

    private OrderDocumentVO getSelected() {
        int row = table.getSelectedRow();
        if (row < 0) {
            CommonUI.showMessage(pane, BB2Translator.getString("AddOrderDocumentUtil.SelectDocument"));
            return null;
        }
        // The view row is mapped to the model row, so the right document is picked even when the
        // table is sorted or filtered.
        return documents.get(table.convertRowIndexToModel(row));
    }

    /**
     * The control number is the record's ii and names the record the server acts on; the LAN IP
     * and MAC address go along for the document log.
     */
    private MiscDocAgent createAgent(OrderDocumentVO vo) {
        MiscDocAgent agent = new MiscDocAgent();
        agent.setOrderNumber(orderNumber);
        // The record's own type wins; the tab's type is used only when the record has none.
        agent.setDocType(vo.getDocType() == null ? docType : vo.getDocType());
        agent.setControlNumber(vo.getIi());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        return agent;
    }

    private void edit(OrderDocumentVO vo) {
        // A null vo opens the dialog to add a document, and otherwise to change vo. The subclass
        // supplies this tab's type and order label, and sends the list the dialog gets back into
        // this tab.
        OrderDocumentAddPane addPane = new OrderDocumentAddPane(pane, vo, orderNumber) {
            public void installTableData(Object result) {
                setDocuments((Collection) result);
            }

            public String getDocType() {
                return docType;
            }

            public String getOrderTitle() {
                return orderTitle;
            }
        };
        AddUI.createAddDialog(addPane, BB2Translator.getString(vo == null ? "AddOrderDocumentUtil.AddDocument"
                : "AddOrderDocumentUtil.UpdateDocument")).setVisible();
    }

    private void download() {
        OrderDocumentVO vo = getSelected();
        if (vo == null) {
            return;
        }
        try {
            // The file is fetched before the save dialog opens, so a server failure is shown
            // without first asking where to save.
            byte[] data = CompanySettingServerActionManager.getInstance().downloadFTPOrderDoc(createAgent(vo));
            JFileChooser chooser = new JFileChooser();
            // Proposes the stored file name with the extension added unless it is already there;
            // e.g. "plan" with "pdf" becomes "plan.pdf", while "plan.pdf" stays as it is. A
            // missing name is offered as "document".
            String name = vo.getDocFileName() == null ? "document" : vo.getDocFileName();
            if (vo.getExtension() != null && vo.getExtension().length() > 0 && !name.endsWith("." + vo.getExtension())) {
                name = name + "." + vo.getExtension();
            }
            chooser.setSelectedFile(new File(name));
            if (chooser.showSaveDialog(pane) == JFileChooser.APPROVE_OPTION) {
                FileOutputStream out = new FileOutputStream(chooser.getSelectedFile());
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
        } catch (Exception e) {
            // Any failure, from the server or the disk, is shown to the user rather than thrown.
            ClientUtil.showException(pane, e);
        }
    }

    private void delete() {
        OrderDocumentVO vo = getSelected();
        if (vo == null || !CommonUI.showYesNoConfirm(pane, BB2Translator.getString("AddOrderDocumentUtil.DeleteConfirm"))) {
            return;
        }
        try {
            CompanySettingServerActionManager.getInstance().deleteFTPOrderDoc(createAgent(vo));
            // After the delete, the list is reloaded from the server by order number.
            setDocuments(CompanySettingServerActionManager.getInstance().findOrderDocListByOrderNumber(orderNumber));
        } catch (Exception e) {
            ClientUtil.showException(pane, e);
        }
    }

    /** The documents as rows: file name, description, date, length, comments. */
    private class DocumentTableModel extends AbstractTableModel {

        /**
         * Translation keys, looked up each time a column header is asked for.
         */
        private final String[] columns = {"AddOrderDocumentUtil.FileName", "AddOrderDocumentUtil.Description",
            "AddOrderDocumentUtil.Date", "AddOrderDocumentUtil.Length", "AddOrderDocumentUtil.Comments"};

        public int getRowCount() {
            return documents.size();
        }

        public int getColumnCount() {
            return columns.length;
        }

        public String getColumnName(int column) {
            return BB2Translator.getString(columns[column]);
        }

        public Object getValueAt(int row, int column) {
            OrderDocumentVO vo = documents.get(row);
            switch (column) {
                case 0:
                    return vo.getDocFileName();
                case 1:
                    return vo.getDocDescription();
                case 2:
                    return ClientUtil.getDateLocalString(vo.getDocumentDate());
                case 3:
                    // The length is shown as text.
                    return String.valueOf(vo.getDocLength());
                default:
                    return vo.getComments();
            }
        }
    }
}
