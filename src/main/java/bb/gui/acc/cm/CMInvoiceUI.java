/*
 * Shows one credit memo, held as an AccountsReceivableVO, in a detail window with general,
 * address, comment and line-table sections plus a standard button bar. setVO spreads the VO across
 * the subpanes, and retrieveVO reloads it from the server by number, as an AR when the number
 * starts with "I" and as a CM otherwise. One button toggles the table pane between its payable
 * view and its accounting-info view by swapping two listeners, and another adds the memo to the
 * user's print list and then hides itself. Printing needs getConcretSettingPane called before
 * getConcretGenerator, because the generator is built from the setting pane stored by that call.
 */
package bb.gui.acc.cm;

import bb.common.AccountsReceivableVO;
import bb.common.MyPrintListVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CommentNotePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

@SuppressWarnings("all")
public class CMInvoiceUI extends ClientUI implements DetailUI, PrintableDetailUI {

	/**
	 * A 5 pixel horizontal and vertical gap between the main pane and the button bar.
	 */
	BorderLayout layout = new BorderLayout(5, 5);

	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

	JPanel mainPane = new JPanel();

	JPanel bottomPane = new JPanel();

	BorderLayout mainPaneLayout = new BorderLayout();

	JPanel topPane = new JPanel();

	BorderLayout bottomPaneLayout = new BorderLayout();

	CMInvoiceUITablePane tablePane = new CMInvoiceUITablePane();

	BorderLayout topPaneLayout = new BorderLayout();

	CMInvoiceUIGeneralPane generalPane = new CMInvoiceUIGeneralPane();

	CommentNotePane commentsPane = new CommentNotePane();

	CMInvoiceUIAddressPane addressPane = new CMInvoiceUIAddressPane();

	/**
	 * The memo shown, null until setVO or retrieveVO stores one; the update action, print-list
	 * action and print data all read it.
	 */
	AccountsReceivableVO vo = null;

	JButton btnAccountingInfo = new BB2UIButton();

	/**
	 * This listener and payableAction swap on btnAccountingInfo, so exactly one of them is
	 * attached at any time.
	 */
	ActionListener accountingInfoAction;

	ActionListener payableAction;

	/**
	 * Set only by getConcretSettingPane and read by getConcretGenerator.
	 */
	CMPrintSettingPane settingPane;

	private ImageIcon signature = null;

	JButton btnAddtoPrintList = new BB2UIButton();

	private boolean buttonListenersAdded = false;



	/**
	 * constructor of CMInvoiceUI
	 */
	public CMInvoiceUI() {
		// Builds the layout before the invoice-number field is highlighted and the window is set
		// up, since both act on components init adds.
		init();
		ClientUtil.setHighlightComponent(generalPane.txtInvoiceNumber);
		ClientUtil.setupWindow(this);
	}

	public void setVO(AccountsReceivableVO vo) {
		// A null VO is ignored and leaves the current memo and every pane unchanged.
		if (vo != null) {
			this.vo = vo;
			windowButtonPane.getLookUpPane().setLookupText(vo.getInvoiceNumber());
			this.generalPane.setVO(vo);
			this.commentsPane.setComments(vo.getInvoiceComments());
			this.commentsPane.setPrivateNote(vo.getInvoiceNotes());
			this.commentsPane.setBP(vo.getBp());
			this.tablePane.setVO(vo);
			this.addressPane.setVO(vo);
			this.setTitle(AccountingUtil.getString("CMInvoiceUI.Title", vo.getInvoiceNumber()));
			// These listeners are added on the first non-null setVO call only; Update uses the
			// current VO.
			if (!buttonListenersAdded) {
				buttonListenersAdded = true;
				windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						ClientUI ui = CMActionManager.createUpdateUI(CMInvoiceUI.this, CMInvoiceUI.this.vo.getInvoiceNumber());
						AbstractMainUI.getInstance().showTab(ui);
					}

				});
				windowButtonPane.getAddButton().addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						AbstractMainUI.getInstance().showTab(AddUI.createAddDialog(new AddCMPane(), AccountingUtil.getString("CMActionManager.2AddCreditMemo")));
					}
				});
			}
			boolean isCmInMyPrintList = false;
			try {
				isCmInMyPrintList = AccountingServerActionManager.getInstance().isARInMyPrintList(vo.getInvoiceNumber());
			}
			catch (ServerActionException e) {
				// On failure the error is shown and the flag stays false, so the add-to-print-list
				// button is made visible.
				CommonUI.showException(this, e);
				e.printStackTrace();
			}
			// The button is hidden for a CM in the list and shown again when a later VO is not.
			btnAddtoPrintList.setVisible(!isCmInMyPrintList);
		}
	}

	private void init() {



		// Starts with the payable view showing, so the first click switches to accounting info.
		this.accountingInfoAction = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				payCM();
			}

		};
		this.payableAction = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnPayable_actionPerformed(e);
			}

		};
		this.setLayout(layout);
		btnAccountingInfo.addActionListener(accountingInfoAction);
		this.add(mainPane, BorderLayout.CENTER);
		this.add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		mainPane.setLayout(mainPaneLayout);
		bottomPane.setLayout(bottomPaneLayout);
		topPane.setLayout(topPaneLayout);
		mainPane.add(bottomPane, BorderLayout.CENTER);
		bottomPane.add(tablePane, BorderLayout.CENTER);
		mainPane.add(topPane, BorderLayout.NORTH);
		topPane.add(generalPane, BorderLayout.NORTH);
		topPane.add(commentsPane, BorderLayout.SOUTH);
		topPane.add(addressPane, BorderLayout.CENTER);
		btnAccountingInfo.setText(AccountingUtil.getString("ARInvoiceUITablePane.AccountingInfo"));
		btnAddtoPrintList.setIcon(IconStore.PRINT_ICON);
		btnAddtoPrintList.setText(AccountingUtil.getString("ARInvoiceUITablePane.AddtoMyPrintList"));
		// Both extra buttons go into the left part of the standard button bar, print-list first.
		windowButtonPane.getLeftButtonPane().add(btnAddtoPrintList);
		btnAddtoPrintList.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				addToMyPrintList();
			}

		});
		windowButtonPane.getLeftButtonPane().add(btnAccountingInfo);

	}

	/**
	 * Requires a loaded vo, since it reads its invoice number; a null result from the server is
	 * reported as a failure and keeps the button visible, while a non-null result hides it so the
	 * same memo is not added twice.
	 */
	void addToMyPrintList() {
		try {
			MyPrintListVO myvo = AccountingServerActionManager.getInstance().addMyPrintList(vo.getInvoiceNumber());
			if (myvo != null) {
				btnAddtoPrintList.setVisible(false);
			}
			else {
				CommonUI.showMessage(this, AccountingUtil.getString("ARInvoiceUITablePane.AddARtoMyPrintListFailed"));
			}
		}
		catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	public PrintSettingPane getConcretSettingPane() {
		// Stores the new pane in settingPane as it returns it, and a new pane replaces the old one
		// on every call.
		return this.settingPane = new CMPrintSettingPane(this);
	}

	public TemplateGenerator getConcretGenerator() {
		// Uses whichever setting pane the last getConcretSettingPane call stored, or null if none
		// has been made.
		return new CMPrintGenerator(this.settingPane);
	}

	/**
	 * Switches to the accounting-info view and relabels the button so that the next click goes
	 * back; removing accountingInfoAction before adding payableAction keeps a click from running
	 * both.
	 */
	private void payCM() {
		this.tablePane.showAccountingInfoPane();
		this.btnAccountingInfo.setText(AccountingUtil.getString("CMInvoiceUI.Invoice"));
		this.btnAccountingInfo.removeActionListener(accountingInfoAction);
		this.btnAccountingInfo.addActionListener(payableAction);
		// invalidate marks the layout stale after the table pane swaps its view.
		this.invalidate();
	}

	/**
	 * Reverses payCM: shows the payable view, restores the original label and puts
	 * accountingInfoAction back.
	 */
	void btnPayable_actionPerformed(ActionEvent e) {
		this.tablePane.showPayablePane();
		this.btnAccountingInfo.setText(AccountingUtil.getString("ARInvoiceUITablePane.AccountingInfo"));
		this.btnAccountingInfo.removeActionListener(payableAction);
		this.btnAccountingInfo.addActionListener(accountingInfoAction);
		this.invalidate();
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		String invoiceNumber = "";
		// A null key reloads the memo currently shown, which requires vo to be set.
		if (key == null) {
			invoiceNumber = vo.getInvoiceNumber();
		}
		else {
			invoiceNumber = key.toString();
		}

		AccountsReceivableVO temp;
		// The choice is case-insensitive on the first character: "i1001" becomes "I1001" and goes
		// to findARByPk, while "C55" goes to getCMByPk; the key test inside each branch calls the
		// same method either way.
		if (invoiceNumber.toUpperCase().startsWith("I")) {
			if (key == null) {
				temp = AccountingServerActionManager.getInstance().findARByPk(invoiceNumber);
			}
			else {
				temp = AccountingServerActionManager.getInstance().findARByPk(invoiceNumber);
			}
		}
		else {
			if (key == null) {
				temp = AccountingServerActionManager.getInstance().getCMByPk(invoiceNumber);
			}
			else {
				temp = AccountingServerActionManager.getInstance().getCMByPk(invoiceNumber);
			}
		}
		// Only a found record replaces vo; when nothing is found the current memo is kept and null
		// is returned.
		if (temp != null) {
			vo = temp;
			return vo;
		}
		return null;
	}

	public Object getLookUpPK(String text) {
		// Typed lookup text is passed on unchanged, so retrieveVO receives it as the key and
		// decides by its first letter.
		return text;
	}

	public Object[] getTemplatePrintData() {
		// The template receives a single element, the current VO, which is null if none has been
		// loaded yet.
		return new Object[] {vo};
	}

	public AccountsReceivableVO getVo() {
		return vo;
	}

	public void setSignature(ImageIcon signature) {
		this.signature = signature;

	}

	public ButtonPane getWindowButtonPane() {
	
		return this.windowButtonPane;
	}

}
