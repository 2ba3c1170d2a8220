/*
 * Shows one payable in a window with a button pane, header and comments, and tabs for items with
 * totals and for the accounting lines. setVO fills every part from the payable and loads the
 * accounting lines from the server. It also enables update and void by status. retrieveVO and the
 * lookup field reload through APActionManager.findPayable, so PA, DM and AP numbers all resolve.
 * Update, add and print are handed to APActionManager, APAddPane and the AP print classes.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.UpdateableUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Detail window of one payable (AP) or estimated payable (PA): its general information, comments,
 * items with their totals and the accounting information (the payments). Update, void, lookup and
 * printing work on the payable shown.
 */
public class APDetailUI extends ClientUI implements DetailUI, UpdateableUI, PrintableDetailUI {

	private boolean isEP = false;

	/**
	 * Built with this window, so its standard buttons act on this DetailUI and UpdateableUI.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

	APDetailUIGeneralPane generalPane;

	CommentNotePane commentPane = new CommentNotePane();

	/**
	 * Item table in read-only form; the three flags are passed as the constructor takes them.
	 */
	APItemTable itemTable = new APItemTable(false, false, false);

	APPaymentTable paymentTable = new APPaymentTable(false, "AP");

	JTabbedPane tab = new JTabbedPane();

	JTextField txtSubTotal = new DisplayTextField(JTextField.RIGHT);

	JTextField txtTax = new DisplayTextField(JTextField.RIGHT);

	JTextField txtFreight = new DisplayTextField(JTextField.RIGHT);

	JTextField txtAPTotal = new DisplayTextField(JTextField.RIGHT);

	JTextField txtPaid = new DisplayTextField(JTextField.RIGHT);

	JTextField txtDue = new DisplayTextField(JTextField.RIGHT);

	/**
	 * The payable shown; null until setVO or retrieveVO gives one, and update, void and print
	 * depend on it.
	 */
	AccountsPayableVO vo = null;

	APPrintSettingPane settingPane;

	private DeleteButton btnVoid = new DeleteButton();

	public APDetailUI() {
		this(false);
	}

	/**
	 * @param isEP true for an estimated payable
	 */
	public APDetailUI(boolean isEP) {
		this.isEP = isEP;
		// The general pane asks this window isEP() while it is built.
		generalPane = new APDetailUIGeneralPane(this);
		init();
		// Called after init(), so the general pane's number field already exists and is in the
		// layout.
		ClientUtil.setHighlightComponent(generalPane.txtAPNumber);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setTitle(AccountingUtil.getString(isEP ? "APDetailUI.EPTitle" : "APDetailUI.APTitle"));
		setLayout(new BorderLayout());
		add(windowButtonPane, BorderLayout.SOUTH);
		btnVoid.setText(AccountingUtil.getString("APDetailUI.CancelAP"));
		btnVoid.setIcon(IconStore.CANCEL_ICON);
		btnVoid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				voidAP();
			}
		});
		windowButtonPane.getLeftButtonPane().add(btnVoid);

		JPanel mainPane = new JPanel(new BorderLayout(0, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		JPanel topPane = new JPanel(new BorderLayout());
		topPane.add(generalPane, BorderLayout.NORTH);
		topPane.add(commentPane, BorderLayout.CENTER);
		mainPane.add(topPane, BorderLayout.NORTH);

		JPanel itemPane = new JPanel(new BorderLayout());
		itemPane.add(new JScrollPane(itemTable), BorderLayout.CENTER);
		// One row of six cells, matching the six totals added below.
		JPanel totalPane = new JPanel(new GridLayout(1, 6, 5, 0));
		totalPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		totalPane.add(createTotal(AccountingUtil.getString("APDetailUIGeneralPane.SubTotal"), txtSubTotal));
		totalPane.add(createTotal(AccountingUtil.getString("ARInvoiceUITablePane.Tax"), txtTax));
		totalPane.add(createTotal(AccountingUtil.getString("APDetailUITablePane.Freight"), txtFreight));
		totalPane.add(createTotal(AccountingUtil.getString("UWAPItemPane.APGrandTotal"), txtAPTotal));
		totalPane.add(createTotal(AccountingUtil.getString("APDetailUIGeneralPane.TotalPaid"), txtPaid));
		totalPane.add(createTotal(AccountingUtil.getString("APDetailUIGeneralPane.TotalDue"), txtDue));
		itemPane.add(totalPane, BorderLayout.SOUTH);
		tab.add(itemPane, AccountingUtil.getString("APDetailUITablePane.Items"));
		tab.add(new JScrollPane(paymentTable), AccountingUtil.getString("APDetailUIGeneralPane.AccountingInformation"));
		mainPane.add(tab, BorderLayout.CENTER);
		add(mainPane, BorderLayout.CENTER);
	}

	private static JPanel createTotal(String label, JTextField field) {
		JPanel pane = new JPanel(new BorderLayout(5, 0));
		pane.add(new JLabel(label), BorderLayout.WEST);
		pane.add(field, BorderLayout.CENTER);
		return pane;
	}

	private static String money(BigDecimal value) {
		// A missing amount shows as zero with two digits instead of blank.
		return ClientUtil.getNumberStringWithTwoDigits(value == null ? BigDecimal.ZERO : value);
	}

	/**
	 * True for an estimated payable.
	 */
	public boolean isEP() {
		return isEP;
	}

	/**
	 * Shows the payable; null leaves the window as it was. A closed or cancelled payable cannot
	 * be updated, and only an open one can be voided.
	 */
	public void setVO(AccountsPayableVO vo) {
		// Ignoring null keeps the previous payable and the button states unchanged.
		if (vo == null) {
			return;
		}
		this.vo = vo;
		setTitle(AccountingUtil.getString("APDetailUI.Title", vo.getApNumber()));
		// Keeps the lookup field in step with the number shown.
		windowButtonPane.getLookUpPane().setLookupText(vo.getApNumber());
		generalPane.setVO(vo);
		commentPane.setBP(vo.getBp());
		commentPane.setComments(vo.getComments());
		commentPane.setPrivateNote(vo.getNotes());
		itemTable.installTableData(vo.getAccountsPayableItems());
		txtSubTotal.setText(money(vo.getApNet()));
		txtTax.setText(money(vo.getApTax()));
		txtFreight.setText(money(vo.getApFreight()));
		txtAPTotal.setText(money(vo.getApTotal()));
		txtPaid.setText(money(vo.getPaid()));
		txtDue.setText(money(vo.getDue()));
		// A failed accounting lookup is reported, but the rest of the window stays filled and the
		// status buttons are still set.
		try {
			paymentTable.installTableData(AccountingServerActionManager.getInstance().findAPAccountInfo(vo.getApNumber(), 0,
					Integer.MAX_VALUE));
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		// For example, status "Closed" disables update and hides void; "open" enables update and
		// shows void, since both checks ignore case.
		String status = vo.getStatus() == null ? "" : vo.getStatus();
		windowButtonPane.getUpdateButton().setEnabled(!"CLOSED".equalsIgnoreCase(status) && !"CANCELLED".equalsIgnoreCase(status));
		btnVoid.setVisible("OPEN".equalsIgnoreCase(status));
	}

	private void voidAP() {
		// A declined confirmation or no payable returns without a server call.
		if (vo == null || !CommonUI.showYesNoConfirm(this, AccountingUtil.getString("APDetailUI.CancelAP"))) {
			return;
		}
		try {
			AccountingServerActionManager.getInstance().voidAP(vo.getApNumber());
			// Presses the refresh button so the window's refresh handling runs after the void and
			// the new status shows.
			windowButtonPane.getRefreshButton().doClick();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	public Object getLookUpPK(String text) {
		// Lookup keys are upper-cased, so "pa12" finds "PA12".
		return text.toUpperCase();
	}

	/**
	 * Null reloads the payable shown; an unknown number leaves it as it is.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// A null key reloads the current payable's number.
		String number = key == null ? vo.getApNumber() : key.toString();
		AccountsPayableVO temp = APActionManager.findPayable(number);
		if (temp != null) {
			// A failed lookup still returns null to the caller, but the field keeps the old
			// payable.
			vo = temp;
		}
		return temp;
	}

	public ClientUI getAddUI() {
		return AddUI.createAddDialog(new APAddPane(), AccountingUtil.getString("APDetailUI.AddPayableWithoutPurchaseOrderReceiver"));
	}

	public ClientUI getUpdateUI() {
		// With nothing shown, there is no update window.
		return vo == null ? null : APActionManager.createUpdateUI(this, vo.getApNumber());
	}

	public PrintSettingPane getConcretSettingPane() {
		// Created once and reused, so print settings last for this window's life.
		if (settingPane == null) {
			settingPane = new APPrintSettingPane(this);
		}
		return settingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		// Passes the field as it stands; it is set only by getConcretSettingPane, so that must run
		// first for the generator to get the pane.
		return new APPrintGenerator(settingPane);
	}

	public Object[] getTemplatePrintData() {
		return new Object[] { vo };
	}
}
