/*
 * Shows a part's documents in a scrolling table, with upload, delete and "all documents" buttons
 * in a right-aligned row. It holds the owning PartUI. The upload dialog receives it, a delete
 * calls its refresh afterwards, and "all documents" reads the part number from it at click time. A
 * delete first removes the stored file through the document server, and only then removes the
 * table row.
 */
package bb.gui.eng.part;

import bb.common.DocumentInfoAgent;
import bb.common.PartDocumentVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.doc.partdoc.DocumentByPNSearchHomePage;
import bb.gui.doc.partdoc.UploadDocumentUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.hr.HumanResourceUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DeleteButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PartUIDocumentPane extends JPanel {

	PartDocumentTable table = new PartDocumentTable();
	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
	BB2UIButton btnAllDocuments = new BB2UIButton(EngineeringUtil.getString("PartUIDocumentPane.AllDocuments"));
	BB2UIButton btnAdd = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument"),IconStore.OPEN_ICON);
	DeleteButton btnDelete = new DeleteButton();
	/**
	 * This is set once by the constructor and is used by addRecord and deleteRecord. The "all
	 * documents" listener reads the same object through the captured parameter.
	 */
	PartUI partui = null;
	
	public PartUIDocumentPane(final PartUI ui) {
		partui = ui;
		this.setLayout(new BorderLayout());
		add(new JScrollPane(table),BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);
		buttonPane.add(btnAdd);
		buttonPane.add(btnDelete);
		buttonPane.add(btnAllDocuments);
				
		// This fills the search page by input position: the part number goes in input 0, the first
		// entry of input 2 is selected, and the check box at input 6 is cleared. It then clicks
		// search. If that page's inputs are reordered, these casts throw ClassCastException.
		btnAllDocuments.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				DocumentByPNSearchHomePage searchPane = new DocumentByPNSearchHomePage();
				String partNumber = ui.vo.getPk().getPartNumber();
				((JTextField)searchPane.getInputComponent(0)).setText(partNumber);
				((JComboBox)searchPane.getInputComponent(2)).setSelectedIndex(0);
				((JCheckBox)searchPane.getInputComponent(6)).setSelected(false);
                searchPane.getSearchButton().doClick();
			}
		});
		
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addRecord();
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteRecord();
			}
		});
		ClientUtil.setupWindow(this);
	}

	private void addRecord() {
			// The upload dialog receives the owning PartUI, not a document.
			UploadDocumentUI documentUI = new UploadDocumentUI(partui);
			documentUI.setVisible();
	}

	private void deleteRecord() {
		// Exactly one selected row is required. Zero or several rows show a message and delete
		// nothing.
		if (table.getSelectedRowCount() == 1) {
			if (CommonUI.showYesNoConfirm(this, GeneralUtil
					.getString("PartUIDocumentPane.SureToDelete"))) {
                // With exactly one row selected, the last element of the selection model is that
                // row's node.
                BB2Node node = (BB2Node)table.getDataBox().getSelectionModel().lastElement();
                PartDocumentVO docVo = (PartDocumentVO)node.getUserObject();
				
				// The agent identifies the stored file from the document key: type, language,
				// extension, part number, and docVersion used as the revision. It adds the public
				// flag and the client's local IP and hardware address.
				DocumentInfoAgent agent = new DocumentInfoAgent();
				agent.setDocumentType(docVo.getPk().getDocumentType());
				agent.setLanguage(docVo.getPk().getLanguage());
				agent.setExtention(docVo.getExtension());
				agent.setLanIp(ClientUtil.getLocalIpAddress());
				agent.setMacAdd(ClientUtil.getHardwareAddress());
				agent.setPartNumber(docVo.getPk().getPartNumber());
				agent.setPartRevision(docVo.getPk().getDocVersion());
				agent.setPublic(docVo.isPublicDoc());
                
				// The server delete happens first. Only when it succeeds is the row removed and
				// the PartUI refreshed. On ServerActionException the error is shown and the table
				// is left as it was.
				try {
					DocumentServerActionManager.getInstance().deleteFtpDocument(agent);
					table.deleteSelectedRow();
					partui.refresh();
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}
		} else {
			CommonUI.showMessage(this, AccountingUtil
					.getString("PurchaseOrderPrepayUI.SelectanOption"));
		}
	}

    @SuppressWarnings("unused")
	private void editRecord() {
        if (table.getSelectedRowCount() != 1) {
            CommonUI.showMessage(this,
                    HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
            return;
        }

        PartDocumentVO docVo = (PartDocumentVO)table.getSelectedObject();

        if (docVo != null) {
        	UploadDocumentUI documentUI = new UploadDocumentUI(docVo);
        	documentUI.setVisible();
        } else {
            CommonUI.showMessage(this,
                    HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
        }
    }
}
