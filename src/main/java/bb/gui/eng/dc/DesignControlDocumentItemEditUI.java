/*
 * Dialog that edits the date, description and comments of an existing design control document.
 * DesignControlDocumentTable.createAgent turns the record into a MiscDocAgent, and the form is
 * filled from it. OK copies the edited fields back into that agent and sends it to the server, and
 * the document list the server returns replaces the parent tab's table. The file name is only
 * displayed, and no file content is sent.
 */
package bb.gui.eng.dc;

import bb.common.DesignControlDocumentVO;
import bb.common.MiscDocAgent;
import bb.gui.ClientUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog changing the date, description and comments of a document of a design control; the file
 * itself stays.
 */
public class DesignControlDocumentItemEditUI extends JDialog {

    DesignControlUIDocumentTabPane parent;
    /**
     * Built once from the record and changed in place by save. It is null when the record was
     * null, and then the form stays empty.
     */
    MiscDocAgent agent;
    DisplayTextField txtFile = new DisplayTextField();
    JDatePicker txtDate = new JDatePicker();
    JTextArea txtDescription = new JTextArea(3, 25);
    JTextArea txtComments = new JTextArea(3, 25);
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");

    public DesignControlDocumentItemEditUI(DesignControlDocumentVO vo, DesignControlUIDocumentTabPane parent) {
        // Owned by the window that holds the parent pane, and application-modal, so it blocks the
        // application until closed.
        super(ClientUtil.getWindowForComponent(parent), SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription"),
                Dialog.ModalityType.APPLICATION_MODAL);
        this.parent = parent;
        this.agent = DesignControlDocumentTable.createAgent(vo);
        txtDescription.setLineWrap(true);
        txtComments.setLineWrap(true);
        JPanel form = new JPanel(new TableLayoutEx(new double[] { -2, -1 }, new double[] { -2, -2, -1, -1 }, 5, 5));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        form.add(new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Attach")), "0,0");
        form.add(txtFile, "1,0");
        form.add(new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDate")), "0,1");
        form.add(txtDate, "1,1");
        form.add(new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription")), "0,2,l,t");
        form.add(new JScrollPane(txtDescription), "1,2");
        form.add(new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Comments")), "0,3,l,t");
        form.add(new JScrollPane(txtComments), "1,3");
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        // With a null agent the fields are left blank.
        if (agent != null) {
            txtFile.setText(agent.getDocName());
            txtDate.setSelectedDate(agent.getDocumentDate());
            txtDescription.setText(agent.getDocDescription());
            txtComments.setText(agent.getComments());
        }
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        buttonPane.getCancelButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        pack();
        setLocationRelativeTo(getOwner());
    }

    private void save() {
        // With no record there is nothing to send, so OK just closes the dialog.
        if (agent == null) {
            dispose();
            return;
        }
        try {
            agent.setDocumentDate(txtDate.getSelectedDate());
            agent.setDocDescription(txtDescription.getText());
            agent.setComments(txtComments.getText());
            // The number and sequence read from the record may be empty, because createAgent turns
            // missing values into "". In that case the parent's values are used; a non-empty value
            // from the record is kept.
            if (agent.getOrderNumber() == null || agent.getOrderNumber().length() == 0) {
                agent.setOrderNumber(parent.dcNumber);
            }
            if (agent.getSequence() == null || agent.getSequence().length() == 0) {
                agent.setSequence(parent.sequence);
            }
            // As with upload, the server returns the full document list, which the parent's table
            // filters to its own sequence.
            Collection<DesignControlDocumentVO> list = EngServerActionManager.getInstance().updateDCDoc(agent);
            parent.table.installTableData(list);
            dispose();
        } catch (Exception ex) {
            // On failure the dialog stays open and the edits are kept.
            ClientUtil.showException(this, ex);
        }
    }
}
