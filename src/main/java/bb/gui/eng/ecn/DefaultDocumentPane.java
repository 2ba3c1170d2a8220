/*
 * Base tab for the documents attached to an order: a read-only table with open, upload, edit and
 * delete buttons under it. Upload and edit open the form returned by getAddandEditPane in a dialog
 * built by AddUI. Delete asks for confirmation and then calls deleteObject. Open and double click
 * turn the selected record into a MiscDocAgent with createAgent, fetch its bytes with
 * downloadFtpDoc and pass them to ClientUtil.createAndOpenFile. Every action works on the single
 * selected row and does nothing when no VO is selected.
 */
package bb.gui.eng.ecn;

import bb.common.MiscDocAgent;
import bb.common.VO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.i18n.BB2Translator;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.AddButton;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.EditWithoutCloseButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

/**
 * Tab of the documents attached to an order (an ECN or an ECR): the list, and buttons to upload,
 * edit, delete and open a document. Subclasses say how a document record becomes a transfer agent
 * and which server calls store, fetch and delete it.
 */
public abstract class DefaultDocumentPane extends JPanel {

    /**
     * Exposed through getTable so that callers can fill it with their document records.
     */
    HyperElementTable table = new HyperElementTable();
    AddButton btnAdd = new AddButton();
    EditWithoutCloseButton btnEdit = new EditWithoutCloseButton();
    DeleteButton btnDelete = new DeleteButton();
    BB2UIButton btnOpen = new BB2UIButton(BB2Translator.getString("DefaultDocumentPane.Open"), IconStore.OPEN_ICON);

    public DefaultDocumentPane() {
        init();
    }

    private void init() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.docFileName",
                SalesUtil.getString("QuoteDocumentAddPane.Attach"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.extension",
                SalesUtil.getString("QuoteDocumentAddPane.Extention"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.docLength",
                SalesUtil.getString("QuoteDocumentAddPane.Length"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.documentDate",
                SalesUtil.getString("QuoteDocumentAddPane.DocumentDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.docDescription",
                SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.comments",
                SalesUtil.getString("QuoteDocumentAddPane.Comments"), false, true));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        table.setDeleteButton(btnDelete);
        table.setUpdateButton(btnEdit);

        // The add button's label comes from the subclass's upload title, the same text used as the
        // dialog's title.
        btnAdd.setText(getTitle(true));
        btnAdd.setIcon(IconStore.OPEN_ICON);

        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        // The buttons are right-aligned with no gaps, in the order open, upload, edit, delete.
        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttonPane.add(btnOpen);
        buttonPane.add(btnAdd);
        buttonPane.add(btnEdit);
        buttonPane.add(btnDelete);
        add(buttonPane, BorderLayout.SOUTH);

        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A null record asks the subclass for an empty form that uploads a new document.
                AddUI.createAddDialog(getAddandEditPane(null), getTitle(true), true).setVisible();
            }
        });
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                VO vo = getSelectedVO();
                // Editing needs a selected record; without one the button does nothing.
                if (vo != null) {
                    AddUI.createAddDialog(getAddandEditPane(vo), getTitle(false), true).setVisible();
                }
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteSelected();
            }
        });
        btnOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openSelected();
            }
        });
        table.addElementDoubleClickedActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openSelected();
            }
        });
    }

    public HyperElementTable getTable() {
        return table;
    }

    /**
     * Shows or hides the buttons that change the documents; opening a document stays possible.
     */
    public void setButtenVisible(boolean visible) {
        // The open button is left alone, so documents can still be opened while these buttons are
        // hidden.
        btnAdd.setVisible(visible);
        btnEdit.setVisible(visible);
        btnDelete.setVisible(visible);
    }

    /**
     * Brings this tab to the front of the tabbed pane that holds it.
     */
    public void selectParent() {
        // Walks up the parents until it finds a component whose parent is a JTabbedPane. That
        // component is the tab to select, and it may be an ancestor of this pane rather than the
        // pane itself. If no tabbed pane is found, nothing changes.
        Component c = this;
        while (c != null && !(c.getParent() instanceof JTabbedPane)) {
            c = c.getParent();
        }
        if (c != null) {
            ((JTabbedPane) c.getParent()).setSelectedComponent(c);
        }
    }

    private VO getSelectedVO() {
        Object o = table.getSelectedObject();
        // A row that is not a VO counts as no selection.
        return o instanceof VO ? (VO) o : null;
    }

    private void deleteSelected() {
        VO vo = getSelectedVO();
        if (vo == null) {
            return;
        }
        // Nothing is deleted unless the user confirms.
        if (!CommonUI.showYesNoConfirm(this, BB2Translator.getString("AbstractActionManager.ConfirmDelete"))) {
            return;
        }
        try {
            // Only server errors are caught and shown here. This method does not refresh the
            // table, so any refresh is left to deleteObject.
            deleteObject(vo);
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        }
    }

    private void openSelected() {
        VO vo = getSelectedVO();
        if (vo == null) {
            return;
        }
        try {
            MiscDocAgent agent = createAgent(vo);
            byte[] bytes = downloadFtpDoc(agent);
            // A null result means the server has no content; the user is told and no file is made.
            if (bytes == null) {
                CommonUI.showNoData(this);
                return;
            }
            // Extension "pdf" becomes ".pdf", and an empty or missing extension gives no suffix.
            String extension = agent.getExtension() == null || agent.getExtension().length() == 0 ? "" : "." + agent.getExtension();
            ClientUtil.createAndOpenFile(this, "doc", extension, bytes);
        } catch (Exception ex) {
            ClientUtil.showException(this, ex);
        }
    }

    /**
     * Deletes the document on the server.
     */
    protected abstract void deleteObject(Object o) throws ServerActionException;

    /**
     * The title of the upload window (add) or of the edit window.
     */
    public abstract String getTitle(boolean add);

    /**
     * The transfer agent describing a document record.
     */
    public abstract MiscDocAgent createAgent(VO vo);

    /**
     * Returns the document's bytes, or null when there are none, which openSelected reports as no
     * data.
     */
    public abstract byte[] downloadFtpDoc(MiscDocAgent agent) throws ServerActionException;

    /**
     * The form that uploads a new document (vo null) or edits the record.
     */
    public abstract DefaultDocumentAddandEditPane getAddandEditPane(VO vo);
}
