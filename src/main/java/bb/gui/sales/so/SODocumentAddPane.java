/*
 * A dialog pane that attaches a document to a sales order or edits an attachment that is already
 * saved. The constructor takes the order number from the SalesOrderUI that contains the parent
 * table pane and, when given a saved document VO, pre-fills the fields from it. The upload button
 * records the chosen file and shows its name, length and extension. add() only fills the shared
 * MiscDocAgent and sends nothing to the server; getFollowingUI() performs the upload or update and
 * reloads the parent's document table with the result.
 */
package bb.gui.sales.so;

import bb.common.MiscDocAgent;
import bb.common.SalesOrderDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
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

public class SODocumentAddPane extends AddActionPane {

    JLabel lbSONumber = new JLabel(SalesUtil.getString("SODocumentAddPane.SONumber"));
    DisplayTextField txtSONumber = new DisplayTextField();
    JLabel lbLength = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Length"));
    DisplayTextField txtLength = new DisplayTextField();
    JLabel lbExtention = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Extention"));
    DisplayTextField txtExtention = new DisplayTextField();
    JLabel lbDate = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDate"));
    JDatePicker txtDate = new JDatePicker();
    JLabel lbDocumentDescription = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription"));
    JTextArea txtDocumentDescription = new JTextArea();
    JLabel lbComments = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Comments"));
    JTextArea txtComments = new JTextArea();

    // 面板
    JLabel lbAttach = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Attach"));
    JTextField txtAttach = new JTextField(10);
    OpenFileButton btnUpload = new OpenFileButton();
    JPanel attachPane = new JPanel(new BorderLayout());

    /**
     * Supplies the order number and owns soDocumentTable, which getFollowingUI() refreshes.
     */
    SalesOrderUITablePane parent = null;
    /**
     * Filled by add() and sent by getFollowingUI(), so add() has to run first.
     */
    MiscDocAgent agent = new MiscDocAgent();


    // 描述已保存文件的Vo
    SalesOrderDocumentVO vo = null;
    /**
     * Stays null until a file is chosen; while it is null, add() sends no new file content.
     */
    File file;

    public SODocumentAddPane(SalesOrderUITablePane parent) {
        this(parent, null);
    }

    public SODocumentAddPane(SalesOrderUITablePane parent, SalesOrderDocumentVO vo) {
        // 与SalesOrderUITablePane 建立关系
        this.parent = parent;
        // The cast assumes the parent sits inside a SalesOrderUI; any other enclosing UI would
        // throw ClassCastException.
        SalesOrderUI ui = (SalesOrderUI) ClientUtil.getClientUIForComponent(parent);
        txtSONumber.setText(ui.vo.getSalesOrderNumber());


        // vo is set before init() runs, because init() reads it to decide whether the attachment
        // is required.
        this.vo = vo;
        init();

        // In edit mode, fields start from the saved document and file stays null.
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

        // 附加面板
        attachPane.add(txtAttach);
        attachPane.add(btnUpload, BorderLayout.EAST);

        // Each label is followed by its field in a TableLayout; the description and comment areas
        // are wrapped in scroll panes.
        setLayout(new TableLayout());
        add(lbSONumber);
        add(txtSONumber);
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
                // A cancelled chooser leaves the fields and any file picked earlier untouched.
                File selected = FileChooserManager.getSelectedFile(SODocumentAddPane.this,
                        new FileFilter[]{FileChooserManager.ALL_FILTER, FileChooserManager.PDF_FILTER,
                                FileChooserManager.ZIP_FILTER});
                if (selected != null) {
                    file = selected;
                    txtAttach.setText(file.getName());
                    // File.length() gives the size in bytes.
                    txtLength.setText(file.length());
                    txtExtention.setText(ClientUtil.getFileExtension(file));
                }
            }
        });

        // 设置必须字段
        if (vo == null)
            ClientUtil.setRequisiteLabel(lbAttach);
    }

    /**
     * txtAttach shows the saved file name, but no bytes are loaded, so the stored file stays
     * unless a new one is picked.
     */
    private void setData() {
        txtLength.setText(vo.getDocLength());
        txtExtention.setText(vo.getExtension());
        txtDate.setSelectedDate(vo.getDocumentDate());
        txtDocumentDescription.setText(vo.getDocDescription());
        txtComments.setText(vo.getComments());
        txtAttach.setText(vo.getDocFileName());
    }

    /**
     * A new document needs a chosen file; in edit mode a missing file is allowed.
     */
    public boolean add() throws Exception {
        if (vo == null && file == null) {
            CommonUI.showMessage(this, SalesUtil.getString("QuoteDocumentAddPane.SelectaFileFirst"));
            return false;
        }

        // 是否选着了文件
        if (file != null) {
            FileInputStream fin = null;
            BufferedInputStream bin = null;
            byte[] bytes = null;
            try {
                fin = new FileInputStream(file);
                bin = new BufferedInputStream(fin);
                // available() is used as the whole file size and a single read() fills the buffer;
                // if opening or reading throws, the error is shown and add() returns false.
                bytes = new byte[fin.available()];
                bin.read(bytes);
            } catch (Exception e) {
                ClientUtil.showException(this, e);
                return false;
            } finally {
                if (fin != null)
                    fin.close();
                if (bin != null)
                    bin.close();
            }
            // Name, extension and length come from the chosen file, not from the display fields.
            agent.setDocument(bytes);
            agent.setDocName(ClientUtil.getFileName(file));
            agent.setExtension(ClientUtil.getFileExtension(file));
            agent.setDocLength(file.length());
        }

        // These metadata fields, the local IP and the hardware address are set in both add and
        // edit mode.
        agent.setComments(txtComments.getText());
        agent.setDocumentDate(txtDate.getSelectedDate());
        agent.setDocDescription(txtDocumentDescription.getText());
        agent.setOrderNumber(txtSONumber.getText());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());

        // The saved record's ii is sent as the control number only when editing; for a new
        // document it is never set here.
        if (vo != null) {
            agent.setControlNumber(vo.getIi());
        }
        return true;
    }

    /**
     * The server returns the order's document list, which replaces the parent table's data;
     * returning null opens no further UI.
     */
    public ClientUI getFollowingUI() throws Exception {
        Collection result = SalesServerActionManager.getInstance().uploadOrUpdateFTPSODoc(agent);
        parent.soDocumentTable.installTableData(result);
        return null;
    }
}
