/*
 * Builds a form for adding or editing a document attached to a disassemble work order. The order
 * number comes from the DisassembleWorkOrderUI that contains the parent table pane. Given an
 * existing document VO, the form is prefilled and attaching a file is optional; without one, a
 * file must be chosen. Choosing a file fills its name, length and extension. add() checks the
 * input, reads the file bytes and copies all field values into a MiscDocAgent. getFollowingUI()
 * then sends that agent to the work order server and reloads the parent's document table with the
 * returned rows, so add must run first.
 */
package bb.gui.wo.disassembleworkorder;

import bb.common.DisassembleWorkOrderDocumentVO;
import bb.common.MiscDocAgent;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayout;
import bb.gui.wo.WorkOrderUtil;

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

public class DWODocumentAddPane extends AddActionPane {
    JLabel lbWONumber = new JLabel(WorkOrderUtil.getString(
            "DWODocumentAddPane.DWO"));

    DisplayTextField txtWONumber = new DisplayTextField();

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
     * Table pane whose woDocTable is reloaded after upload; it is also used to find the enclosing
     * work order window.
     */
    DisassembleWorkOrderUITablePane parent = null;

    /**
     * Filled by add and sent by getFollowingUI; each pane keeps its own instance.
     */
    MiscDocAgent agent = new MiscDocAgent();

    DisassembleWorkOrderDocumentVO vo = null;

    /**
     * Chosen file, null until one is picked; when set, add reads its contents into the agent.
     */
    File file;

    public DWODocumentAddPane(DisassembleWorkOrderUITablePane parent) {
        this(parent,
             null);
    }

    public DWODocumentAddPane(DisassembleWorkOrderUITablePane parent,
                              DisassembleWorkOrderDocumentVO vo) {
        this.parent = parent;
        // The window holding parent must be a DisassembleWorkOrderUI, or this cast throws
        // ClassCastException.
        DisassembleWorkOrderUI ui = (DisassembleWorkOrderUI)ClientUtil.
                                    getClientUIForComponent(parent);
        txtWONumber.setText(ui.getDisassembleWorkOrder().getDisassembleWorkOrderNumber());
        // vo is assigned before init because init checks it to mark the attachment label, and
        // setData runs after init because it writes into the built components.
        this.vo = vo;
        init();
        if (vo != null)
            setData();
    }

    private void init() {
        txtDocumentDescription.setLineWrap(true);
        txtDocumentDescription.setWrapStyleWord(true);
        txtDocumentDescription.setRows(3);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtComments.setRows(3);
        attachPane.add(txtAttach);
        attachPane.add(btnUpload,
                       BorderLayout.EAST);
        this.setLayout(new TableLayout());
        this.add(lbWONumber);
        this.add(txtWONumber);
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
                        File selected = FileChooserManager.getSelectedFile(DWODocumentAddPane.this,
                                new FileFilter[] {
                                FileChooserManager.ALL_FILTER,
                                FileChooserManager.PDF_FILTER,
                                FileChooserManager.ZIP_FILTER});
                        // Cancelling the chooser returns null, which leaves any earlier file and
                        // its fields untouched.
                        if (selected != null) {
                            file = selected;
                            txtAttach.setText(file.getName());
                            txtLength.setText(file.length());
                            txtExtention.setText(ClientUtil.getFileExtension(file));
                        }
                    }
                });
        // An attachment is only required when adding a new document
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
        // A new document without a file is rejected. An edit with no new file skips the file
        // block, so only the form fields are set on the agent.
        if (vo == null && file == null) {
            CommonUI.showMessage(this,
                                 PurchasingUtil.getString(
                                         "PODocumentAddPane.Selectafilefirst"));
            return false;
        }
        if (file != null) {
            FileInputStream fin = null;
            BufferedInputStream bin = null;
            byte[] bytes = null;
            try {
                fin = new FileInputStream(file);
                bin = new BufferedInputStream(fin);
                // The byte array is sized from the stream's available() count before the single
                // read.
                bytes = new byte[fin.available()];
                bin.read(bytes);
            } catch (Exception e) {
                // On a read failure the exception is shown and false is returned, before any file
                // data reaches the agent.
                ClientUtil.showException(this, e);
                return false;
            } finally {
                if (fin != null) fin.close();
                if (bin != null) bin.close();
            }
            agent.setDocument(bytes);
            agent.setDocName(ClientUtil.getFileName(file));
            agent.setExtension(ClientUtil.getFileExtension(file));
            agent.setDocLength(file.length());
        }
        // Set after the file block, so the field's value is what the agent keeps. For a newly
        // chosen file, that value came from the same getFileExtension call; in edit mode without a
        // new file, it is the stored extension.
        agent.setExtension(txtExtention.getText());
        agent.setComments(txtComments.getText());
        agent.setDocumentDate(txtDate.getSelectedDate());
        agent.setDocDescription(txtDocumentDescription.getText());
        agent.setOrderNumber(txtWONumber.getText());
        // The local IP and hardware address are sent along with every document.
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        // Only when editing is the existing document's getIi() value passed as the control number;
        // a new document leaves it unset.
        if (vo != null)
            agent.setControlNumber(vo.getIi());
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // Uses the agent prepared by add and installs the returned collection straight into the
        // parent's document table; returning null means no further window is opened.
        Collection result = WorkOrderServerActionManager.getInstance().
                            uploadOrUpdateFTPDWODoc(agent);
        parent.woDocTable.installTableData(result);
        return null;
    }
}
