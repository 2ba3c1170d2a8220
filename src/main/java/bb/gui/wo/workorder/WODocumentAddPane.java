/*
 * Form for attaching a document file to a work order, or for editing the details of one already
 * attached. The constructor takes the work order number from the WorkOrderUI around the parent
 * table pane, lays out the fields, and fills them from vo when editing. The upload button keeps
 * the chosen file and shows its name, length and extension. add() checks the input and copies the
 * file bytes and form fields into the agent. getFollowingUI then sends that agent to the server
 * and reloads the parent's document table from the result, so it relies on add() having filled the
 * agent first.
 */
package bb.gui.wo.workorder;

import bb.common.MiscDocAgent;
import bb.common.PurchaseOrderDocumentVO;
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

public class WODocumentAddPane extends AddActionPane{
    JLabel lbWONumber = new JLabel(WorkOrderUtil.getString("WODocumentAddPane.WO"));
    DisplayTextField txtWONumber = new DisplayTextField();

    JLabel lbLength = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Length"));
    DisplayTextField txtLength = new DisplayTextField();

    JLabel lbExtention = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Extension"));
    DisplayTextField txtExtention = new DisplayTextField();

    JLabel lbDate = new JLabel(PurchasingUtil.getString("PODocumentAddPane.DocumentDate"));
    JDatePicker txtDate = new JDatePicker();

    JLabel lbDocumentDescription = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Description"));
    JTextArea txtDocumentDescription = new JTextArea();

    JLabel lbComments = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Comments"));
    JTextArea txtComments = new JTextArea();

    JLabel lbAttach = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Attach"));
    JTextField txtAttach = new JTextField(10);
    OpenFileButton btnUpload = new OpenFileButton();
    JPanel attachPane = new JPanel(new BorderLayout());

    /**
     * Used both to find the work order number and to refresh woDocTable after upload.
     */
    WorkOrderUITablePane parent = null;

    /**
     * One agent per pane; add() fills it and getFollowingUI sends it.
     */
    MiscDocAgent agent = new MiscDocAgent();

    /**
     * Null for a new document, non-null when editing an existing one.
     */
    PurchaseOrderDocumentVO vo = null;

    /**
     * Stays null until the chooser returns a file.
     */
    File file;

    public WODocumentAddPane(WorkOrderUITablePane parent) {
        this(parent, null);
    }

    public WODocumentAddPane(WorkOrderUITablePane parent, PurchaseOrderDocumentVO vo) {
        this.parent = parent;
        // The cast requires the parent to sit inside a WorkOrderUI whose vo is already set.
        WorkOrderUI ui = (WorkOrderUI) ClientUtil.getClientUIForComponent(parent);
        txtWONumber.setText(ui.vo.getWorkOrderNumber());
        this.vo = vo;
        // init runs before setData, and it marks the attachment as required only when vo is null.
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

        // TableLayout receives labels and their components in alternating pairs, in the order
        // added below.
        this.setLayout(new TableLayout());

        add(lbWONumber);
        add(txtWONumber);

        add(lbLength);
        add(txtLength);

        add(lbExtention);
        add(txtExtention);

        add(lbDate);
        add(txtDate);

        add(lbDocumentDescription);
        add(new JScrollPane(txtDocumentDescription));

        add(lbComments);
        add(new JScrollPane(txtComments));

        add(lbAttach);
        add(attachPane);


        btnUpload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A cancelled chooser keeps any earlier selection and the text fields.
                File selected = FileChooserManager.getSelectedFile(WODocumentAddPane.this, new FileFilter[]{
                        FileChooserManager.ALL_FILTER,
                        FileChooserManager.PDF_FILTER,
                        FileChooserManager.ZIP_FILTER
                });
                if (selected != null) {
                    file = selected;
                    txtAttach.setText(file.getName());
                    // Length is shown in bytes, taken from File.length().
                    txtLength.setText(Long.valueOf(file.length()));
                    txtExtention.setText(ClientUtil.getFileExtension(file));
                }
            }
        });
        // Only a new document requires an attachment; when editing, the stored file can be kept.
        if(vo==null)
            ClientUtil.setRequisiteLabel(lbAttach);

    }

    /**
     * Copies the stored values into the fields. file stays null, so add() resends bytes only if a
     * new file is picked.
     */
    private void setData() {
        txtLength.setText(Long.valueOf(vo.getDocLength()));
        txtExtention.setText(vo.getExtension());
        txtDate.setSelectedDate(vo.getDocumentDate());
        txtDocumentDescription.setText(vo.getDocDescription());
        txtComments.setText(vo.getComments());
        txtAttach.setText(vo.getDocFileName());
    }

    public boolean add() throws Exception {
        // A new document with no chosen file shows a message and returns false, so nothing is
        // sent.
        if(vo==null&&file==null){
            CommonUI.showMessage(this, PurchasingUtil.getString("PODocumentAddPane.Selectafilefirst"));
            return false;
        }

        // When editing without a new file this block is skipped, and the agent carries only the
        // form fields.
        if(file!=null){
            FileInputStream fin = null;
            BufferedInputStream bin = null;
            byte[] bytes = null;

            try {
                fin = new FileInputStream(file);
                bin = new BufferedInputStream(fin);
                // The buffer size comes from available() and a single read() call fills it. If
                // reading fails, the error is shown and add() returns false.
                bytes = new byte[fin.available()];
                bin.read(bytes);
            }catch (Exception e){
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

            // The bytes, name, extension and length all come from the same chosen file.
            agent.setDocument(bytes);
            agent.setDocName(ClientUtil.getFileName(file));
            agent.setExtension(ClientUtil.getFileExtension(file));
            agent.setDocLength(file.length());



        }

        // Applied for every call. For a freshly picked file this is the extension the chooser
        // filled in; when editing it is the stored extension unless the user changed it.
        agent.setExtension(txtExtention.getText());
        agent.setComments(txtComments.getText());
        agent.setDocumentDate(txtDate.getSelectedDate());
        agent.setDocDescription(txtDocumentDescription.getText());
        agent.setOrderNumber(txtWONumber.getText());
        // The local IP and hardware address are sent along with the document.
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        // When editing, the existing document's getIi() value becomes the control number passed to
        // the server.
        if(vo!=null)
            agent.setControlNumber(vo.getIi());
        return true;
    }

    /**
     * Sends the agent through uploadOrUpdateFTPWODoc, loads the returned collection into the
     * parent's woDocTable, and returns null.
     */
    public ClientUI getFollowingUI() throws Exception {
        Collection result = WorkOrderServerActionManager.getInstance().uploadOrUpdateFTPWODoc(agent);
        parent.woDocTable.installTableData(result);
        return null;
    }
}
