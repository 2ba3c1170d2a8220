/*
 * Shows one invoice in a window. setVO fills the general, address, comment and table panes, and
 * sets the title, lookup text and status-dependent buttons. retrieveVO fetches an invoice by
 * number for lookup and refresh. The accounting-info button swaps the table pane between items and
 * payments. Add-to-print-list hides itself once the server accepts the invoice. Void asks for
 * confirmation, then reloads through the refresh button. For printing, getConcretSettingPane must
 * be called before getConcretGenerator, which reads the pane it created.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableVO;
import bb.common.MyPrintListVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.cm.CMInvoiceUIAddressPane;
import bb.gui.acc.cm.CMInvoiceUIGeneralPane;
import bb.gui.acc.cm.CMInvoiceUITablePane;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.UpdateableUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.DeleteButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Detail window of one invoice: its general information, addresses, comments, items and totals;
 * the accounting information (its payments) in place of the items on request. Update, void,
 * add-to-print-list, lookup and printing work on the invoice shown.
 */
public class ARInvoiceUI extends ClientUI implements DetailUI, UpdateableUI, PrintableDetailUI {

	/**
	 * Built with this window, whose update, refresh and lookup controls are used below.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

	CMInvoiceUIGeneralPane generalPane = new CMInvoiceUIGeneralPane();

	CMInvoiceUIAddressPane addressPane = new CMInvoiceUIAddressPane();

	CommentNotePane commentsPane = new CommentNotePane();

	CMInvoiceUITablePane tablePane = new CMInvoiceUITablePane();

	/**
	 * The invoice on display. It is set by setVO and by retrieveVO when the number is found, and
	 * stays null until one of them succeeds.
	 */
	AccountsReceivableVO vo = null;

	/**
	 * Assigned only in getConcretSettingPane; getConcretGenerator depends on it.
	 */
	ARInvoicePrintSettingPane settingPane;

	private JButton btnAccountingInfo = new BB2UIButton(AccountingUtil.getString("ARInvoiceUITablePane.AccountingInfo"));

	private JButton btnAddtoPrintList = new BB2UIButton(AccountingUtil.getString("ARInvoiceUITablePane.AddtoMyPrintList"),
			IconStore.PRINT_ICON);

	private DeleteButton btnVoid = new DeleteButton();

	/**
	 * True while the table pane shows accounting information instead of the items.
	 */
	private boolean showingAccountingInfo = false;

	public ARInvoiceUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * Layout: standard buttons along the bottom; general, address and comment panes stacked at the
	 * top; the items table takes the remaining space.
	 */
	private void init() {
		setTitle(AccountingUtil.getString("ARInvoiceUI.InvoiceTitle"));
		setLayout(new BorderLayout(5, 5));
		add(windowButtonPane, BorderLayout.SOUTH);
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		JPanel topPane = new JPanel(new BorderLayout());
		topPane.add(generalPane, BorderLayout.NORTH);
		topPane.add(addressPane, BorderLayout.CENTER);
		topPane.add(commentsPane, BorderLayout.SOUTH);
		mainPane.add(topPane, BorderLayout.NORTH);
		mainPane.add(tablePane, BorderLayout.CENTER);
		add(mainPane, BorderLayout.CENTER);

		btnAccountingInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				toggleAccountingInfo();
			}
		});
		btnAddtoPrintList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addToMyPrintList();
			}
		});
		btnVoid.setText(AccountingUtil.getString("ARInvoiceUI.VoidInvoice"));
		btnVoid.setIcon(IconStore.CANCEL_ICON);
		btnVoid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				voidInvoice();
			}
		});
		// Added in this order, so they appear in this order on the left.
		windowButtonPane.getLeftButtonPane().add(btnAddtoPrintList);
		windowButtonPane.getLeftButtonPane().add(btnAccountingInfo);
		windowButtonPane.getLeftButtonPane().add(btnVoid);
	}

	/**
	 * Shows the invoice; null leaves the window as it was.
	 */
	public void setVO(AccountsReceivableVO vo) {
		if (vo == null) {
			return;
		}
		this.vo = vo;
		setTitle(AccountingUtil.getString("ARInvoiceUI.Title", vo.getInvoiceNumber()));
		windowButtonPane.getLookUpPane().setLookupText(vo.getInvoiceNumber());
		generalPane.setVO(vo);
		addressPane.setVO(vo);
		commentsPane.setComments(vo.getInvoiceComments());
		commentsPane.setPrivateNote(vo.getInvoiceNotes());
		commentsPane.setBP(vo.getBp());
		tablePane.setVO(vo);
		// A null status counts as empty, so the checks below do not throw. Update stays enabled
		// unless the status is CANCELLED, and void shows only for OPEN, ignoring case. For
		// example, "paid" enables update and hides void.
		String status = vo.getStatus() == null ? "" : vo.getStatus();
		windowButtonPane.getUpdateButton().setEnabled(!"CANCELLED".equalsIgnoreCase(status));
		btnVoid.setVisible("OPEN".equalsIgnoreCase(status));
		try {
			// The button shows only while the server reports the invoice as not yet in the print
			// list. On a server error its visibility is left as it was.
			btnAddtoPrintList.setVisible(!AccountingServerActionManager.getInstance().isARInMyPrintList(vo.getInvoiceNumber()));
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Each click flips the flag and the view. The button then names the view the next click will
	 * show.
	 */
	private void toggleAccountingInfo() {
		showingAccountingInfo = !showingAccountingInfo;
		if (showingAccountingInfo) {
			tablePane.showAccountingInfoPane();
			btnAccountingInfo.setText(AccountingUtil.getString("CMInvoiceUI.Invoice"));
		} else {
			tablePane.showPayablePane();
			btnAccountingInfo.setText(AccountingUtil.getString("ARInvoiceUITablePane.AccountingInfo"));
		}
	}

	private void addToMyPrintList() {
		try {
			// A null result means the server did not add it; the button stays so the user can
			// retry.
			MyPrintListVO result = AccountingServerActionManager.getInstance().addMyPrintList(vo.getInvoiceNumber());
			if (result != null) {
				btnAddtoPrintList.setVisible(false);
			} else {
				CommonUI.showMessage(this, AccountingUtil.getString("ARInvoiceUITablePane.AddARtoMyPrintListFailed"));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	private void voidInvoice() {
		if (!CommonUI.showYesNoConfirm(this, AccountingUtil.getString("ARInvoiceUI.ConfirmVoid", vo.getInvoiceNumber()))) {
			return;
		}
		try {
			AccountingServerActionManager.getInstance().voidAR(vo.getInvoiceNumber());
			// After a successful void, the refresh button is clicked programmatically so the
			// window reloads the invoice. This is skipped when voidAR throws.
			windowButtonPane.getRefreshButton().doClick();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Lookup text is upper-cased before use as the key, so "inv-12" becomes "INV-12"; null text
	 * throws.
	 */
	public Object getLookUpPK(String text) {
		return text.toUpperCase();
	}

	/**
	 * Null reloads the invoice shown; an unknown number leaves it as it is.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// A null key reloads the invoice already shown. When nothing is found, null is returned
		// and the current invoice stays in vo.
		String number = key == null ? vo.getInvoiceNumber() : key.toString();
		AccountsReceivableVO temp = AccountingServerActionManager.getInstance().findARByPk(number);
		if (temp != null) {
			vo = temp;
		}
		return temp;
	}

	public ClientUI getAddUI() {
		return AddUI.createAddDialog(new ARAddPane(), AccountingUtil.getString("ARInvoiceActionManager.AddARwithoutSOShipper"));
	}

	public ClientUI getUpdateUI() {
		// No update window without an invoice.
		return vo == null ? null : ARInvoiceActionManager.createUpdateUI(this, vo.getInvoiceNumber());
	}

	public PrintSettingPane getConcretSettingPane() {
		settingPane = new ARInvoicePrintSettingPane(this);
		return settingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		// The setting pane's data must be an AccountsReceivableVO.
		return new ARInvoicePrintGenerator((AccountsReceivableVO) settingPane.getData(), settingPane);
	}

	/**
	 * A single-element array holding the invoice currently shown.
	 */
	public Object[] getTemplatePrintData() {
		return new Object[] { vo };
	}
}
