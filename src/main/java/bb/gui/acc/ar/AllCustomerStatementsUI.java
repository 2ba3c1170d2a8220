/*
 * Shows every customer statement in a tree table, loaded through retrieveVO and setVO, and lets
 * the user choose rows to print or email. Both printing and emailing start from
 * filterParentFromSelectedElement, which removes selected rows whose ID carries the no-print
 * marker. getConcretSettingPane stores that filtered list in data and builds the batch setting
 * pane, and getConcretGenerator and getTemplatePrintData then read both, so the pane must exist
 * before a generator is requested. For email, getPdfAttachment renders one PDF per selected node
 * and groups the files by customer and bill-to ID for the email window.
 */
package bb.gui.acc.ar;

import bb.common.AllStatementsListResult;
import bb.common.BB2AttachFile;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AllCustomerStatementsUI extends ClientUI implements DetailUI,
		PrintableDetailUI {

	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh|close");

	ARAllStatementsListTable table =  new ARAllStatementsListTable(); 
	JPanel tablePanel = new JPanel(new BorderLayout());
	JPanel bottomPanel = new JPanel(new BorderLayout());
	JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

	JLabel lbDesc = new JLabel();
	BB2UIButton btnSelectAll = new BB2UIButton();
	BB2UIButton btnUnSelectAll = new BB2UIButton();
	BB2UIButton btnSelectStatementsWithoutEmail = new BB2UIButton();
	/**
	 * Stays null until getConcretSettingPane runs, and is replaced each time a print or mail
	 * starts.
	 */
	CustomerStatementBatchPrintSettingPane settingPane = null;
	/**
	 * Filtered selection saved by getConcretSettingPane, and read later by getTemplatePrintData
	 * and sendMail_action.
	 */
	Collection data = null; 
	private JButton btnSendMail = new BB2UIButton(AccountingUtil.getString("CustomerStatementUI.SendMail"));

	public AllCustomerStatementsUI() {
		super();
		try {
			// If init throws, the trace is printed and setupWindow is not called.
			init();
			ClientUtil.setupWindow(this);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private void init() {
		lbDesc.setText(AccountingUtil.getString("AllCustomerStatementsUI.Allcheckeditemswillbeprinted")); //$NON-NLS-1$
		btnUnSelectAll.setText(AccountingUtil.getString("AllCustomerStatementsUI.UnsellectAll")); //$NON-NLS-1$
		btnSelectAll.setText(AccountingUtil.getString("AllCustomerStatementsUI.SellectAll")); //$NON-NLS-1$
		btnSelectStatementsWithoutEmail.setText(AccountingUtil.getString("AllCustomerStatementsUI.SelectAllMissingEmail")); //$NON-NLS-1$
		
		add(windowButtonPane, BorderLayout.SOUTH);
		this.add(tablePanel);
		tablePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		tablePanel.add(new JScrollPane(table));
		tablePanel.add(bottomPanel, BorderLayout.SOUTH);
		bottomPanel.add(lbDesc);
		bottomPanel.add(btnPanel, BorderLayout.EAST);

		windowButtonPane.getLeftButtonPane().add(btnSendMail);
		
		btnPanel.add(btnSelectAll);
		btnPanel.add(btnUnSelectAll);
		btnPanel.add(btnSelectStatementsWithoutEmail);

		btnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				table.getDataBox().getSelectionModel().selectAll();
			}
		});
		btnUnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				table.getDataBox().getSelectionModel().clearSelection();
			}
		});
		// Selects every row first, then clears each node that has at least one email, so only
		// nodes with a null or empty email list stay selected.
		btnSelectStatementsWithoutEmail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				List<BB2Node> allSelected = null;
				
				table.getDataBox().getSelectionModel().selectAll();
				allSelected = table.getDataBox().getSelectionModel().getAllSelectedElement();
				
				Iterator<BB2Node> iter = allSelected.iterator();
				while (iter.hasNext()) {
					BB2Node node = iter.next();
					AllStatementsListResult item = (AllStatementsListResult)node.getUserObject();
					if (item.getEmails() != null && item.getEmails().size() > 0) {
						node.setSelected(false);
						
						//The parent can not be selected if it does not have any leaf
						//being selected.
						if (node.getParent() != null) {
							// The scan stops at the first selected sibling, and the parent is
							// cleared only when the last sibling is reached still unselected. The
							// node just cleared counts as unselected, so if all three children of
							// a parent have emails, the parent is cleared after the third one.
							List children = node.getParent().getChildren();
							for (int i = 0; i < children.size(); i++) {
								BB2Node childrenNode = (BB2Node)children.get(i);
								if (childrenNode.isSelected()) {
									break;
								}
								if (i == children.size() -1 && !childrenNode.isSelected()) {
									node.getParent().setSelected(false);
								}
							}
						}
					}
					
				}
			}
		});
		
		btnSendMail.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				sendMail_action();
			}
		});
		
	}

	/**
	 * Expanding the whole tree makes every leaf visible for selection.
	 */
	public void setVO(ArrayList result) {
		setTitle(AccountingUtil.getString("AllCustomerStatementsUI.AllCustomerStatements")); //$NON-NLS-1$
		table.setData(result);
		table.getTree().expandAll();
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		// Returns null when no printable row remains after filtering.
		if (filterParentFromSelectedElement().size() == 0)
			return null;
		if(Constant.StatementType.DetailStatement.equals(settingPane
				.getStatementType()))
			return new AllCustomerSummaryStatementsPrintGenerator(settingPane);
		else
			return new AllCustomerStatementsPrintGenerator(settingPane);
	}

	@Override
	public PrintSettingPane getConcretSettingPane() {
		List<BB2Node> list = filterParentFromSelectedElement();
		if (list.size() == 0) {
			CommonUI
					.showMessage(this, AccountingUtil
							.getString("AllCustomerStatementsUI.Noselectedrow"));
			return null;
		}

		// Kept so that getTemplatePrintData and the email window work on the same filtered list.
		data = list;

		settingPane = new CustomerStatementBatchPrintSettingPane(this);
		return settingPane;
	}

	@Override
	public Object getLookUpPK(String lookUpString) {
		return null;
	}

	@Override
	public Object retrieveVO(Object pk) throws ServerActionException {
		// The key is ignored and the full statement list is always fetched.
		return AccountingServerActionManager.getInstance().findAllStatements();
	}

	@Override
	public Object[] getTemplatePrintData() {
		// The whole list is passed as a single template argument.
		return new Object[] { data };
	}

	/**
	 * Parent nodes have a null ID and are kept, and only leaves with the no-print prefix are
	 * removed. Removal goes through the iterator on the list returned by the selection model.
	 */
	public List<BB2Node> filterParentFromSelectedElement() {
		List<BB2Node> allSelected = table.getDataBox().getSelectionModel()
				.getAllSelectedElement();
		Iterator<BB2Node> iter = allSelected.iterator();
		while (iter.hasNext()) {
			BB2Node node = iter.next();
			Object idObject = node.getID();
			if (idObject == null)
				continue; // if idObject is null, it must be a parent
			String id = idObject.toString();
			if (id.startsWith("|*noprint*|"))
				iter.remove();
		}
		return allSelected;
	}

	private void sendMail_action() {
		List<BB2Node> list = filterParentFromSelectedElement();
		// Checked before any dialog opens, so an empty selection only shows a message.
		if (list.size() == 0) {
			CommonUI
					.showMessage(this, AccountingUtil
							.getString("AllCustomerStatementsUI.Noselectedrow"));
			return;
		}
	
		HashMap<String, ArrayList<BB2AttachFile>> documentMap = null ;
		try {
			// A failure while rendering shows the error and aborts without opening the email
			// window.
			documentMap = getPdfAttachment();
		} catch (Exception exObj) {
			ClientUtil.showException(exObj);
			return;
		}
		
		AllCustomerStatementEmailUI ui = new AllCustomerStatementEmailUI(this,
				documentMap, (List)data, !documentMap.isEmpty());
		ui.setVisible();
	}
	
	private HashMap<String, ArrayList<BB2AttachFile>> getPdfAttachment() throws Exception{
		// Calls getConcretSettingPane again, which also refreshes data and replaces the
		// settingPane field that getConcretGenerator reads.
		PrintSettingPane settingPane = this.getConcretSettingPane();
		PrintDetailSettingUI settingUI = new PrintDetailSettingUI(this,true);
		settingUI.setPrintSettingPane(settingPane);
		// isPrintButtonClicked is read after this returns, to tell whether the user confirmed.
		settingUI.setVisible(true);
		
		HashMap<String, ArrayList<BB2AttachFile>> documentMap = new HashMap<String, ArrayList<BB2AttachFile>>();
		if(settingUI.isPrintButtonClicked()) {
			ArrayList<BB2Node> nodes = (ArrayList<BB2Node>)settingPane.getData();
			ArrayList<BB2Node> data = new ArrayList<BB2Node>();
			for (BB2Node node : nodes) {
				AllStatementsListResult item = (AllStatementsListResult) node.getUserObject();
				// The same list is cleared and refilled with one node, so each generate call
				// covers exactly one statement.
				data.clear();
				data.add(node);
				settingPane.setData(data);
				TemplateGenerator generator = this.getConcretGenerator();
				generator.generate(this, true);
				byte[] document = generator.getBytePdf();
				
				if(document != null){
					BB2AttachFile attachFile = new BB2AttachFile();
					attachFile.setFile(document);
					// For customer ID C100 the file is named C100_statement.pdf.
					attachFile.setFilename(item.getCustomerId() + "_statement.pdf");
					
					// Several nodes for the same customer add to one list instead of replacing it.
					ArrayList<BB2AttachFile> files = documentMap.get(item.getCustomerId());
					files = files == null ? new ArrayList<BB2AttachFile>() : files;
					files.add(attachFile);
					
					documentMap.put(item.getCustomerId(), files);
					
					// When the bill-to differs, the same attachment object is also filed under the
					// bill-to key. For example, C100 billed to C200 gets entries under both C100
					// and C200.
					if(!item.getCustomerId().equals(item.getBillTo())){
						files = documentMap.get(item.getBillTo());
						files = files == null ? new ArrayList<BB2AttachFile>() : files;
						files.add(attachFile);
						documentMap.put(item.getBillTo(), files);
					}
				}
			}
		}
		
		return documentMap;
	}
}
