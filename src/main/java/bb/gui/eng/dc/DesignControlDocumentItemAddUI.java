/*
 * Dialog that uploads a file as a document of the design control and sequence held by its parent
 * tab pane. Choosing a file with the open button stores it in file and shows its name. OK calls
 * upload, which reads the whole file into memory and packs it, with the entered date, description
 * and comments, into a MiscDocAgent addressed by the parent's dcNumber and sequence. The server
 * answers with the document list, which replaces the contents of the parent's table before the
 * dialog closes. On any failure the dialog stays open and shows the error.
 */
package bb.gui.eng.dc;

import bb.common.DesignControlDocumentVO;
import bb.common.MiscDocAgent;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Dialog attaching a document to a sequence of a design control: the file, its date, description
 * and comments.
 */
public class DesignControlDocumentItemAddUI extends JDialog {

    /**
     * Supplies the design control number and sequence for the upload, and owns the table that is
     * refreshed afterwards.
     */
    DesignControlUIDocumentTabPane parent;
    JTextField txtFile = new JTextField(25);
    OpenFileButton btnOpen = new OpenFileButton();
    JDatePicker txtDate = new JDatePicker();
    JTextArea txtDescription = new JTextArea(3, 25);
    JTextArea txtComments = new JTextArea(3, 25);
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");
    /**
     * The chosen file. It is null until the user picks one, and upload checks this before doing
     * anything.
     */
    File file = null;

    public DesignControlDocumentItemAddUI(Window owner, DesignControlUIDocumentTabPane parent) {
        // Application-modal, so the rest of the application is blocked until the dialog closes.
        super(owner, EngineeringUtil.getString("DesignControlUIDocumentTabPane.UploadDocument"), Dialog.ModalityType.APPLICATION_MODAL);
        this.parent = parent;
        // The name is only shown here; a file can be chosen only through the open button.
        txtFile.setEditable(false);
        txtDescription.setLineWrap(true);
        txtComments.setLineWrap(true);
        JPanel filePane = new JPanel(new BorderLayout());
        filePane.add(txtFile, BorderLayout.CENTER);
        filePane.add(btnOpen, BorderLayout.EAST);
        JPanel form = new JPanel(new TableLayoutEx(new double[] { -2, -1 }, new double[] { -2, -2, -1, -1 }, 5, 5));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        JLabel lbFile = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Attach"));
        ClientUtil.setRequisiteLabel(lbFile);
        form.add(lbFile, "0,0");
        form.add(filePane, "1,0");
        form.add(new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDate")), "0,1");
        form.add(txtDate, "1,1");
        form.add(new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription")), "0,2,l,t");
        form.add(new JScrollPane(txtDescription), "1,2");
        form.add(new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Comments")), "0,3,l,t");
        form.add(new JScrollPane(txtComments), "1,3");
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        btnOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                File selected = FileChooserManager.getSelectedFile(DesignControlDocumentItemAddUI.this);
                // Cancelling the chooser returns null, which keeps any file picked earlier.
                if (selected != null) {
                    file = selected;
                    txtFile.setText(file.getName());
                }
            }
        });
        // The dialog is disposed only inside upload after a successful upload, so a failure leaves
        // the entered data in place.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                upload();
            }
        });
        buttonPane.getCancelButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        pack();
        setLocationRelativeTo(owner);
    }

    private void upload() {
        // Without a chosen file nothing is sent. The user is told to pick one, and the dialog
        // stays open.
        if (file == null) {
            CommonUI.showMessage(this, SalesUtil.getString("QuoteDocumentAddPane.SelectaFileFirst"));
            return;
        }
        try {
            // The buffer is sized from the file's length at this moment, and the whole file is
            // held in memory.
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                // One read may return fewer bytes than asked, so reading loops until the buffer is
                // full. For example, a 10000-byte file might arrive as 8192 and then 1808 bytes.
                // If the stream ends early (n is -1), the loop stops and the rest of the buffer
                // stays zero.
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            } finally {
                // The stream is closed in finally, so it is released even when a read throws.
                in.close();
            }
            MiscDocAgent agent = new MiscDocAgent();
            agent.setDocument(bytes);
            agent.setDocName(ClientUtil.getFileName(file));
            agent.setExtension(ClientUtil.getFileExtension(file));
            // The length sent is taken from the file again, not from the number of bytes actually
            // read.
            agent.setDocLength(file.length());
            agent.setDocumentDate(txtDate.getSelectedDate());
            agent.setDocDescription(txtDescription.getText());
            agent.setComments(txtComments.getText());
            // Ties the document to the parent's design control number and sequence.
            agent.setOrderNumber(parent.dcNumber);
            agent.setSequence(parent.sequence);
            // The local IP address and hardware address are sent with the request as well.
            agent.setLanIp(ClientUtil.getLocalIpAddress());
            agent.setMacAdd(ClientUtil.getHardwareAddress());
            // The server returns the updated document list, which the table filters to its own
            // sequence.
            Collection<DesignControlDocumentVO> list = EngServerActionManager.getInstance().uploadDCDoc(agent);
            parent.table.installTableData(list);
            dispose();
        } catch (Exception ex) {
            // Errors from reading the file or from the server are shown, and the dialog stays open
            // so the user can try again.
            ClientUtil.showException(this, ex);
        }
    }
}
