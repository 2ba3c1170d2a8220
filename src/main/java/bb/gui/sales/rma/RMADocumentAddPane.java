/*
 * Lets a user attach a file to an RMA, or edit an existing attachment's details, through a form
 * that fills a shared MiscDocAgent. With no document VO the pane is in create mode and a file is
 * required. With a VO it is in update mode: the fields are prefilled and picking a new file is
 * optional. Picking a file stores it in the file field and shows its name, length and extension.
 * add() checks the input, reads the file's bytes and copies the form values into the agent.
 * getFollowingUI() sends that agent to the server, so it relies on add() having run first.
 */
package bb.gui.sales.rma;

import bb.common.MiscDocAgent;
import bb.common.ReturnMaterialAuthorizationDocumentVO;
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

/**
 * <p>
 * Title: RMADocumentAddPane
 * </p>
 * 
 * <p>
 * Description: This UI element is used to add RMA attachments.
 * </p>
 **/
public class RMADocumentAddPane extends AddActionPane{

    JLabel lbRMANumber = new JLabel(SalesUtil.getString("RMADocumentAddPane.RMANumber"));
    DisplayTextField txtRMANumber = new DisplayTextField();
    JLabel lbLength = new JLabel(SalesUtil.getString("RMADocumentAddPane.Length"));
    DisplayTextField txtLength = new DisplayTextField();
    JLabel lbExtention = new JLabel(SalesUtil.getString("RMADocumentAddPane.Extention"));
    DisplayTextField txtExtention = new DisplayTextField();
    JLabel lbDate = new JLabel(SalesUtil.getString("RMADocumentAddPane.DocumentDate"));
    JDatePicker txtDate = new JDatePicker();
    JLabel lbDocumentDescription = new JLabel(SalesUtil
            .getString("RMADocumentAddPane.DocumentDescription"));
    JTextArea txtDocumentDescription = new JTextArea();
    JLabel lbComments = new JLabel(SalesUtil.getString("RMADocumentAddPane.Comments"));
    JTextArea txtComments = new JTextArea();
    JLabel lbAttach = new JLabel(SalesUtil.getString("RMADocumentAddPane.Attach"));
    JTextField txtAttach = new JTextField(10);
    OpenFileButton btnUpload = new OpenFileButton();
    JPanel attachPane = new JPanel(new BorderLayout());
    /**
     * parent supplies both the RMA context and the document table that is reloaded after upload. A
     * non-null vo means update mode. file is set only by the chooser.
     */
    RmaUITablePane parent = null;
    MiscDocAgent agent = new MiscDocAgent();
    ReturnMaterialAuthorizationDocumentVO vo = null;
    File file;

    /** Create Mode **/
    public RMADocumentAddPane(RmaUITablePane parent) {
        // Passing a null VO makes init() mark the attachment as required and makes the constructor
        // skip setData().
        this(parent, null);
    }

    /** Update Mode **/
    public RMADocumentAddPane(RmaUITablePane parent, ReturnMaterialAuthorizationDocumentVO vo) {
        this.parent = parent;
        // The cast assumes the client UI containing parent is an RmaUI; any other type throws
        // ClassCastException. The RMA number shown here is later sent as the record number.
        RmaUI ui = (RmaUI) ClientUtil.getClientUIForComponent(parent);
        txtRMANumber.setText(ui.vo.getRmaNumber());
        this.vo = vo;
        init();
        if (vo != null)
            setData();
    }

    private void init() {
        // Wrap words and show three rows
        txtDocumentDescription.setLineWrap(true);
        txtDocumentDescription.setWrapStyleWord(true);
        txtDocumentDescription.setRows(3);
        // Wrap words and show three rows
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtComments.setRows(3);

        // layout
        attachPane.add(txtAttach);
        // The text field takes the centre of the BorderLayout, so it stretches, and the button
        // stays at its natural width on the east.
        attachPane.add(btnUpload, BorderLayout.EAST);
        setLayout(new TableLayout());
        // Components go in as label/field pairs, in the order they appear on screen.
        add(lbRMANumber);
        add(txtRMANumber);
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

        // listener
        btnUpload.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The chooser offers all-files, PDF and ZIP filters. A null result, such as a
                // cancel, leaves any earlier selection untouched.
                File selected = FileChooserManager.getSelectedFile(RMADocumentAddPane.this,
                        new FileFilter[] { FileChooserManager.ALL_FILTER,
                                FileChooserManager.PDF_FILTER, FileChooserManager.ZIP_FILTER });
                if (selected != null) {
                    file = selected;
                    txtAttach.setText(file.getName());
                    txtLength.setText(file.length());
                    txtExtention.setText(ClientUtil.getFileExtension(file));
                }
            }
        });

        // Only create mode marks the attachment label as required, matching add(), which accepts a
        // missing file only when vo is present.
        if (vo == null)
            ClientUtil.setRequisiteLabel(lbAttach);
    }

    private void setData() {
        // Prefilling leaves file null. Unless the user picks a new file, add() sends only metadata
        // and no document bytes.
        txtLength.setText(vo.getDocLength());
        txtExtention.setText(vo.getExtension());
        txtDate.setSelectedDate(vo.getDocumentDate());
        txtDocumentDescription.setText(vo.getDocumentDescription());
        txtComments.setText(vo.getComments());
        txtAttach.setText(vo.getDocName());
    }

    @Override
    public boolean add() throws Exception {
        // Create mode with no file picked shows a message and fails. Update mode with no file
        // continues and updates metadata only.
        if (vo == null && file == null) {
            CommonUI.showMessage(this, SalesUtil.getString("QuoteDocumentAddPane.SelectaFileFirst"));
            return false;
        }
        // A file is read both when creating and when replacing the document during an update.
        if (file != null) {
            FileInputStream fin = null;
            BufferedInputStream bin = null;
            byte[] bytes = null;
            try {
                fin = new FileInputStream(file);
                bin = new BufferedInputStream(fin);
                // The buffer is sized from available() on the raw stream, and a single read() call
                // fills it. If opening or reading throws, the error is shown and add() returns
                // false.
                bytes = new byte[fin.available()];
                bin.read(bytes);
            } catch (Exception e) {
                ClientUtil.showException(this, e);
                return false;
            } finally {
                // The raw stream and its buffered wrapper are both closed, even when reading
                // failed.
                if (fin != null)
                    fin.close();
                if (bin != null)
                    bin.close();
            }
            agent.setDocument(bytes);
            // The stored name comes from ClientUtil.getFileName, not from the file.getName() text
            // shown in the attach field.
            agent.setDocName(ClientUtil.getFileName(file));
            agent.setExtension(ClientUtil.getFileExtension(file));
            agent.setDocLength(file.length());
        }
        agent.setComments(txtComments.getText());
        agent.setDocumentDate(txtDate.getSelectedDate());
        agent.setDocDescription(txtDocumentDescription.getText());
        agent.setRecNumber(txtRMANumber.getText());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        // In update mode the VO's getIi() value goes in as the control number. Create mode leaves
        // it unset.
        if (vo != null)
            agent.setControlNumber(vo.getIi());
        return true;
    }

    //uploads or updates the document and refreshes the RMA document table
    @Override
    public ClientUI getFollowingUI() throws Exception {
        Collection result = SalesServerActionManager.getInstance().uploadOrUpdateFTPRMADoc(agent);
        // The server's returned collection replaces the contents of the parent's document table.
        parent.rmaDocumentTable.installTableData(result);
        return null;
    }

}
