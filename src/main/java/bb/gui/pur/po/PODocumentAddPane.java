/*
 * Builds a form for attaching a document to a purchase order, or for editing an existing
 * attachment when a document VO is passed. The constructor reads the order number from the
 * PurchaseOrderUI that owns the given document table, lays out the fields, and fills them from the
 * VO when one is given. Picking a file with the upload button records it and shows its name,
 * length and extension. add() only gathers the file bytes and field values into a shared
 * MiscDocAgent; getFollowingUI() then sends that agent to the server and refills the document
 * table with the returned rows, so add() must succeed before it runs.
 */
package bb.gui.pur.po;

import bb.common.MiscDocAgent;
import bb.common.PurchaseOrderDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class PODocumentAddPane extends AddActionPane {
    JLabel lbPONumber = new JLabel(PurchasingUtil.getString(
            "PODocumentAddPane.PO"));
    DisplayTextField txtPONumber = new DisplayTextField();

    JLabel lbLength = new JLabel(PurchasingUtil.getString(
            "PODocumentAddPane.Length"));
    DisplayTextField txtLength = new DisplayTextField();

    JLabel lbExtention = new JLabel(PurchasingUtil.getString(
            "PODocumentAddPane.Extension"));
    DisplayTextField txtExtention = new DisplayTextField();

    JLabel lbDate = new JLabel(PurchasingUtil.getString(
            "PODocumentAddPane.DocumentDate"));
    JDatePicker txtDate = new JDatePicker();

    JLabel lbDocumentDescription = new JLabel(PurchasingUtil.getString(
            "PODocumentAddPane.Description"));
    JTextArea txtDocumentDescription = new JTextArea();

    JLabel lbComments = new JLabel(PurchasingUtil.getString(
            "PODocumentAddPane.Comments"));
    JTextArea txtComments = new JTextArea();

    JLabel lbAttach = new JLabel(PurchasingUtil.getString(
            "PODocumentAddPane.Attach"));
    JTextField txtAttach = new JTextField(10);
    OpenFileButton btnUpload = new OpenFileButton();

    JPanel attachPane = new JPanel(new BorderLayout());

    /**
     * The order's document table; its data is replaced by the server's result after the upload.
     */
    HyperElementTable documentTable = null;
    /**
     * Filled by add() and sent by getFollowingUI(), so both methods work on this one instance.
     */
    MiscDocAgent agent = new MiscDocAgent();

    /**
     * Null when adding a new document; otherwise the document being edited.
     */
    PurchaseOrderDocumentVO vo = null;
    /**
     * The file chosen with the upload button; it stays null until the user picks one.
     */
    File file;

    public PODocumentAddPane(HyperElementTable documentTable) {
        this(documentTable, null);
    }

    public PODocumentAddPane(HyperElementTable documentTable,
            PurchaseOrderDocumentVO vo) {
        this.documentTable = documentTable;
        // The table must sit inside a PurchaseOrderUI, or this cast throws ClassCastException;
        // that UI's order number fills the read-only PO field.
        PurchaseOrderUI ui = (PurchaseOrderUI)ClientUtil.getClientUIForComponent(
                documentTable);

        txtPONumber.setText(ui.getVO().getPurchaseOrderNumber());
        this.vo = vo;
        init();
        if (vo != null) {
            setData();
        }
    }

    private void init() {
        txtDocumentDescription.setLineWrap(true);
        txtDocumentDescription.setWrapStyleWord(true);
        txtDocumentDescription.setRows(3);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtComments.setRows(3);

        attachPane.add(txtAttach);

        attachPane.add(btnUpload, BorderLayout.EAST);

        this.setLayout(new TableLayout());
        this.add(lbPONumber);
        this.add(txtPONumber);
        this.add(lbLength);
        this.add(txtLength);
        this.add(lbExtention);
        this.add(txtExtention);
        this.add(lbDate);
        this.add(txtDate);
        this.add(lbDocumentDescription);
        this.add(new JScrollPane(txtDocumentDescription));
        this.add(lbComments);
        this.add(new JScrollPane(txtComments));
        this.add(lbAttach);
        this.add(attachPane);

        btnUpload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The chooser offers all-files, PDF and ZIP filters.
                File selected = FileChooserManager.getSelectedFile(PODocumentAddPane.this,
                        new FileFilter[] {
                        FileChooserManager.ALL_FILTER,
                        FileChooserManager.PDF_FILTER,
                        FileChooserManager.ZIP_FILTER
                });
                
                // A null result leaves the earlier file and the fields it filled unchanged.
                if (selected != null) {
                    file = selected;
                    txtAttach.setText(file.getName());

                    // Length is shown in bytes as File.length() reports it, so a 2048-byte file
                    // shows 2048.
                    txtLength.setText(file.length());

                    txtExtention.setText(ClientUtil.getFileExtension(file));
                }
            }

        });

        // The attachment is marked required only for a new document; when editing, the stored file
        // can be kept.
        if (vo == null)
            ClientUtil.setRequisiteLabel(lbAttach);
    }

    private void setData() {
        txtLength.setText(vo.getDocLength());
        txtExtention.setText(vo.getExtension());
        txtDate.setSelectedDate(vo.getDocumentDate());
        txtDocumentDescription.setText(vo.getDocDescription());
        txtComments.setText(vo.getComments());
        txtAttach.setText(vo.getDocFileName());
    }

    public boolean add() throws Exception {

        // A new document must have a file; an edit without a new file only sends the text fields
        // below.
        if ((vo == null) && (file == null)) {
            CommonUI.showMessage(this, PurchasingUtil.getString(
                    "PODocumentAddPane.Selectafilefirst"));
            return false;
        }

        // File bytes, name, extension and length go into the agent only when a file was picked, so
        // an edit without one sends no document content.
        if (file != null) {
            FileInputStream fin = null;
            BufferedInputStream bin = null;
            byte[] bytes = null;
            try {
                fin = new FileInputStream(file);
                bin = new BufferedInputStream(fin);
                bytes = new byte[fin.available()];
                bin.read(bytes);
            } catch (Exception e) {
                ClientUtil.showException(this, e);
                return false;
            } finally {
                if (fin != null) {
                    fin.close();
                }
                if (bin != null) {
                    bin.close();
                }
            }

            agent.setDocument(bytes);
            agent.setDocName(ClientUtil.getFileName(file));
            agent.setExtension(ClientUtil.getFileExtension(file));
            agent.setDocLength(file.length());
        }

        // This runs after the file block, so the extension in the field is the one sent,
        // overriding the value taken from the file; when a file was just picked, both are the
        // same.
        agent.setExtension(txtExtention.getText());
        agent.setComments(txtComments.getText());
        agent.setDocumentDate(txtDate.getSelectedDate());
        agent.setDocDescription(txtDocumentDescription.getText());
        agent.setOrderNumber(txtPONumber.getText());
        // The client's local IP and hardware address are attached to the request.
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());

        // Only an edit carries the existing document's control number; for a new document it is
        // left unset.
        if (vo != null)
            agent.setControlNumber(vo.getIi());

        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // The upload happens here rather than in add(); the returned collection replaces the
        // table's data, and returning null opens no further UI.
        Collection result = PurchasingServerActionManager.getInstance().
                uploadOrUpdatePODoc(agent);

        documentTable.installTableData(result);
        return null;
    }
}
