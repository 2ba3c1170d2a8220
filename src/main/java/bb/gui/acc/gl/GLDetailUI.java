/*
 * Read-only window of one GL transaction, filled by setVO and reused by the lookup through
 * getLookUpPK and retrieveVO. The vo field holds the transaction shown, and it drives both the
 * reload and the Update button. Update fetches the transaction again, lets LinesStep write the
 * edited header fields and lines back into that object in beforeLeave, and the finish action sends
 * it with updateGeneralLedger and reloads it by number. The chinaAccount setting is read once at
 * construction and decides which table panes exist.
 */
package bb.gui.acc.gl;

import bb.common.GeneralLedgerVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.UpdateableUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import bb.common.AccountCreditVO;
import bb.common.AccountDebitVO;

/**
 * Detail window of one general ledger transaction: its header, comments and the debit and credit
 * lines (one table in the China account style, a debit and a credit table otherwise). Update opens
 * a one-step window where the date, memo, description and lines can be changed while the
 * transaction is neither approved nor posted.
 */
public class GLDetailUI extends ClientUI implements DetailUI, UpdateableUI {

	/**
	 * Standard detail buttons bound to this window; setVO fills their lookup text and enables or
	 * disables Update.
	 */
	private ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

	private JPanel generalPane = new JPanel(new GridLayout(1, 3, 10, 0));

	private JTextField txtTransactionNumber = new DisplayTextField(true);
	private JTextField txtCategory = new DisplayTextField();
	private JTextField txtDate = new DisplayTextField();
	private JTextField txtType = new DisplayTextField();
	private JTextField txtAddressId = new DisplayTextField();
	private JTextField txtName = new DisplayTextField();
	private JTextField txtCurrency = new DisplayTextField();
	private JTextField txtBatch = new DisplayTextField();
	private JTextField txtCheckNumber = new DisplayTextField();
	private JTextField txtMemo = new DisplayTextField();
	private JTextField txtDescription = new DisplayTextField();
	private JTextField txtReldoc = new DisplayTextField();
	private JTextField txtPO = new DisplayTextField();
	private JTextField txtReceiver = new DisplayTextField();
	private JTextField txtAP = new DisplayTextField();
	private JTextField txtSO = new DisplayTextField();
	private JTextField txtShipper = new DisplayTextField();
	private JTextField txtInvoice = new DisplayTextField();
	private JTextField txtApproval = new StatusTextField();
	private JTextField txtApprovedBy = new DisplayTextField();
	private JTextField txtPosted = new DisplayTextField();

	private CommentNotePane commentPane = new CommentNotePane();

	private JPanel linePane = new JPanel(new BorderLayout());

	/**
	 * Only debitPane and creditPane exist when chinaAccount is false, and only bothPane when it is
	 * true; the others stay null.
	 */
	private CreditDebitTablePane debitPane;
	private CreditDebitTablePane creditPane;
	private CreditDebitTablePane bothPane;

	/**
	 * Read once when the window is built; init and setVO both branch on this one value, so they
	 * always agree on which panes exist.
	 */
	private boolean chinaAccount = CompanySettingsUtil.isChinaAccount();

	private GeneralLedgerVO vo = null;

	public GLDetailUI() {
		init();
		ClientUtil.setHighlightComponent(txtTransactionNumber);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setTitle(AccountingUtil.getString("GLDetailUI.Title"));
		setLayout(new BorderLayout());
		JPanel mainPane = new JPanel(new BorderLayout(0, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);

		JPanel left = new JPanel(new TableLayout());
		JPanel middle = new JPanel(new TableLayout());
		JPanel right = new JPanel(new TableLayout());
		addRow(left, "GeneralLedgerVO.TransactionNumber", txtTransactionNumber);
		// The category row appears only for the CN GL style, which is read from a different
		// setting than chinaAccount; in other styles setVO still fills txtCategory, but the field
		// is never added.
		if (GLActionManager.isCNglStyle()) {
			addRow(left, "GeneralLedgerVO.GlCategory", txtCategory);
		}
		addRow(left, "GeneralLedgerVO.TransactionDate", txtDate);
		addRow(left, "GeneralLedgerVO.TransactionType", txtType);
		addRow(left, "GeneralLedgerVO.CustomerId", txtAddressId);
		addRow(left, "GeneralLedgerVO.Name", txtName);
		addRow(left, "GeneralLedgerVO.Currency", txtCurrency);
		addRow(left, "GeneralLedgerVO.Batch", txtBatch);
		addRow(middle, "GeneralLedgerVO.CheckNumber", txtCheckNumber);
		addRow(middle, "GeneralLedgerVO.Memo", txtMemo);
		addRow(middle, "GeneralLedgerVO.Description", txtDescription);
		addRow(middle, "GeneralLedgerVO.Reldoc", txtReldoc);
		addRow(middle, "GeneralLedgerVO.PurchaseOrderNumber", txtPO);
		addRow(middle, "GeneralLedgerVO.ReceiverNumber", txtReceiver);
		addRow(middle, "GeneralLedgerVO.AccountsPayableNumber", txtAP);
		addRow(right, "GeneralLedgerVO.SalesOrderNumber", txtSO);
		addRow(right, "GeneralLedgerVO.ShipperNumber", txtShipper);
		addRow(right, "GeneralLedgerVO.InvoiceNumber", txtInvoice);
		addRow(right, "GeneralLedgerVO.ApprovalStatus", txtApproval);
		addRow(right, "GeneralLedgerVO.ApprovedBy", txtApprovedBy);
		addRow(right, "GeneralLedgerVO.Posted", txtPosted);
		generalPane.add(left);
		generalPane.add(middle);
		generalPane.add(right);

		JPanel topPane = new JPanel(new BorderLayout(0, 5));
		topPane.add(generalPane, BorderLayout.NORTH);
		topPane.add(commentPane, BorderLayout.CENTER);
		mainPane.add(topPane, BorderLayout.NORTH);

		// In the China style one table holds both sides; otherwise the debit table sits above the
		// credit table and each gets half of the extra height through resize weight 0.5.
		if (chinaAccount) {
			bothPane = new CreditDebitTablePane(true, false, true);
			linePane.add(bothPane, BorderLayout.CENTER);
		} else {
			debitPane = new CreditDebitTablePane(false);
			creditPane = new CreditDebitTablePane(true);
			JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, debitPane, creditPane);
			split.setResizeWeight(0.5);
			split.setBorder(null);
			linePane.add(split, BorderLayout.CENTER);
		}
		mainPane.add(linePane, BorderLayout.CENTER);
	}

	/**
	 * Adds a localized label and its field as one row of a TableLayout panel.
	 */
	private static void addRow(JPanel pane, String key, JTextField field) {
		pane.add(new JLabel(AccountingUtil.getString(key)));
		pane.add(field);
	}

	/**
	 * Shows the transaction; null leaves the window as it was. A posted transaction, or one
	 * approved by someone, cannot be updated.
	 */
	public void setVO(GeneralLedgerVO vo) {
		if (vo == null) {
			return;
		}
		this.vo = vo;
		setTitle(AccountingUtil.getString("GLDetailUI.TitleWithNumber", vo.getTransactionNumber()));
		windowButtonPane.getLookUpPane().setLookupText(vo.getTransactionNumber());
		txtTransactionNumber.setText(vo.getTransactionNumber());
		// The sequence is appended after a space only when present: category A with sequence 12
		// shows 'A 12', while no sequence shows just 'A'.
		txtCategory.setText(vo.getGlCategory() + (vo.getCategorySequence() == null ? "" : " " + vo.getCategorySequence()));
		txtDate.setText(ClientUtil.getDateLocalString(vo.getTransactionDate()));
		String type = vo.getTransactionType();
		// The type code is followed by a space and its description only when a description object
		// with non-null text exists.
		if (vo.getTransactionTypeDescription() != null && vo.getTransactionTypeDescription().getDescription() != null) {
			type = type + " " + vo.getTransactionTypeDescription().getDescription();
		}
		txtType.setText(type);
		txtAddressId.setText(vo.getCustomerId());
		txtName.setText(vo.getName());
		txtCurrency.setText(vo.getCurrency());
		txtBatch.setText(vo.getBatch());
		txtCheckNumber.setText(vo.getCheckNumber());
		txtMemo.setText(vo.getMemo());
		txtDescription.setText(vo.getDescription());
		txtReldoc.setText(vo.getReldoc());
		txtPO.setText(vo.getPurchaseOrderNumber());
		txtReceiver.setText(vo.getReceiverNumber());
		txtAP.setText(vo.getAccountsPayableNumber());
		txtSO.setText(vo.getSalesOrderNumber());
		txtShipper.setText(vo.getShipperNumber());
		txtInvoice.setText(vo.getInvoiceNumber());
		txtApproval.setText(vo.getApprovalStatus());
		txtApprovedBy.setText(vo.getApprovedBy());
		// Shows who posted the transaction, and stays empty while it is unposted.
		txtPosted.setText(vo.isPosted() ? vo.getPostedBy() : "");
		commentPane.setComments(vo.getComments());
		commentPane.setPrivateNote(vo.getNotes());
		if (chinaAccount) {
			bothPane.setVO(vo);
		} else {
			debitPane.setVO(vo);
			creditPane.setVO(vo);
		}
		// Uses the same test that getUpdateUI repeats, so the button state and the update path
		// agree.
		windowButtonPane.getUpdateButton().setEnabled(isUpdatable(vo));
	}

	private static boolean isUpdatable(GeneralLedgerVO vo) {
		// Blocked when posted, or when the status is APPROVED in any letter case and an approver
		// is recorded; an APPROVED status with an empty approver still allows updates.
		return !vo.isPosted() && !("APPROVED".equalsIgnoreCase(vo.getApprovalStatus()) && !ClientUtil.stringIsEmpty(vo.getApprovedBy()));
	}

	public Object getLookUpPK(String text) {
		// The lookup text is upper-cased, so a typed number matches the key whatever case it was
		// typed in.
		return text.toUpperCase();
	}

	/**
	 * Null reloads the transaction shown; an unknown number leaves it as it is.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		String number = key == null ? vo.getTransactionNumber() : key.toString();
		GeneralLedgerVO temp = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(number);
		if (temp != null) {
			// vo changes only on a hit, so after a failed lookup the current transaction stays the
			// one that is reloaded and tested for updates.
			vo = temp;
		}
		return temp;
	}

	public ClientUI getAddUI() {
		GLHomePageAddGLPane pane = new GLHomePageAddGLPane();
		return AddUI.createAddDialog(pane.getAddActionPane(), pane.getAddUiTitle());
	}

	public ClientUI getUpdateUI() {
		if (vo == null || !isUpdatable(vo)) {
			return null;
		}
		try {
			// The edit works on the transaction as fetched again from the server, so it starts
			// from the stored state and not from what this window last showed.
			final GeneralLedgerVO editVO = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(vo.getTransactionNumber());
			if (editVO == null) {
				return null;
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new LinesStep(editVO));
			UpdateFinishAction finishAction = new AbstractFinishAction(editVO, this) {
				protected Object submitToServer() throws Exception {
					// When the server returns no number, the transaction's own number is used, so
					// the updated record is always reloaded for the detail window that follows.
					String number = AccountingServerActionManager.getInstance().updateGeneralLedger((GeneralLedgerVO) this.vo);
					if (ClientUtil.stringIsEmpty(number)) {
						number = ((GeneralLedgerVO) this.vo).getTransactionNumber();
					}
					return AccountingServerActionManager.getInstance().getGeneralLedgerByPk(number);
				}

				protected ClientUI getDetailUI() {
					return new GLDetailUI();
				}
			};
			// There is only one step, so the update window goes straight from LinesStep to finish.
			return UpdateUIFactory.createUpdateUI(AccountingUtil.getString("GLDetailUI.UpdateTitle", editVO.getTransactionNumber()),
					steps, finishAction);
		} catch (ServerActionException e) {
			// A failed fetch is shown here and null is returned, so no update window opens.
			ClientUtil.showException(this, e);
			return null;
		}
	}

	/**
	 * The step of the update window: date, memo and description of the transaction over its lines.
	 */
	private static class LinesStep extends JPanel implements UpdateStep {

		/**
		 * The transaction being edited; beforeLeave writes the form back into it.
		 */
		private GeneralLedgerVO vo;
		private JDatePicker txtDate = new JDatePicker();
		private JTextField txtMemo = new JTextField();
		private JTextField txtDescription = new JTextField();
		private CreditDebitTablePane debitPane;
		private CreditDebitTablePane creditPane;
		private CreditDebitTablePane bothPane;

		LinesStep(GeneralLedgerVO vo) {
			super(new BorderLayout(0, 5));
			this.vo = vo;
			JPanel head = new JPanel(new TableLayout());
			head.add(new JLabel(AccountingUtil.getString("GeneralLedgerVO.TransactionDate")));
			head.add(txtDate);
			head.add(new JLabel(AccountingUtil.getString("GeneralLedgerVO.Memo")));
			head.add(txtMemo);
			head.add(new JLabel(AccountingUtil.getString("GeneralLedgerVO.Description")));
			head.add(txtDescription);
			add(head, BorderLayout.NORTH);
			// The fields start from the stored values, so leaving the step unchanged writes the
			// same date, memo and description back.
			txtDate.setSelectedDate(vo.getTransactionDate());
			txtMemo.setText(vo.getMemo());
			txtDescription.setText(vo.getDescription());
			// The China style is read again here, so the step picks its tables on its own and not
			// from the detail window's chinaAccount field; the non-China tables are stacked in a
			// two-row grid instead of a split pane.
			if (CompanySettingsUtil.isChinaAccount()) {
				bothPane = new CreditDebitTablePane(true, true, true);
				bothPane.setVO(vo);
				add(bothPane, BorderLayout.CENTER);
			} else {
				debitPane = new CreditDebitTablePane(false, true, false);
				creditPane = new CreditDebitTablePane(true, true, false);
				debitPane.setVO(vo);
				creditPane.setVO(vo);
				JPanel lines = new JPanel(new GridLayout(2, 1, 0, 5));
				lines.add(debitPane);
				lines.add(creditPane);
				add(lines, BorderLayout.CENTER);
			}
		}

		public void afterActive() {
		}

		public boolean beforeLeave() {
			ClientUtil.trimWindowTextFields(this);
			// Date, memo and description go back into vo as trimmed text, each one replacing the
			// stored value even when left empty.
			vo.setTransactionDate(txtDate.getSelectedDate());
			vo.setMemo(txtMemo.getText());
			vo.setDescription(txtDescription.getText());
			// LinkedHashSet keeps the rows in table order and drops a row object that is added
			// twice.
			Set credits = new LinkedHashSet();
			Set debits = new LinkedHashSet();
			if (bothPane != null) {
				// Called before the rows are read, so the objects collected below carry whatever
				// updateAmountsFromRows writes into them.
				bothPane.getTable().updateAmountsFromRows();
				// The combined table holds both kinds of line; each row goes to the credit or
				// debit set by its class, and any other object is dropped.
				for (Object o : bothPane.getTable().getAllObject()) {
					if (o instanceof AccountCreditVO) {
						credits.add(o);
					} else if (o instanceof AccountDebitVO) {
						debits.add(o);
					}
				}
			} else {
				debits.addAll(debitPane.getTable().getAllObject());
				credits.addAll(creditPane.getTable().getAllObject());
			}
			// Both line sets are replaced whole, so rows removed in the tables are gone from vo
			// when it is submitted.
			vo.setAccountCredit(credits);
			vo.setAccountDebit(debits);
			// Always true: nothing here blocks leaving the step or finishing the update.
			return true;
		}

		public boolean beforeFinish() {
			return true;
		}

		public void doHelp() {
		}

		public boolean isCancelable() {
			return true;
		}

		public boolean isFinishable() {
			return true;
		}
	}
}
