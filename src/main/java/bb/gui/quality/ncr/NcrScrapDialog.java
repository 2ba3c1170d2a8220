/*
 * Shows a report's number, part and scrap quantity, asks for a unit cost, date, two accounts and a
 * memo, and posts one balanced GL transaction to the server. The constructor builds the form,
 * fills it from the report and the part's inventory record, and sizes it; the amount field follows
 * every edit of the unit cost. OK validates and posts, then closes the dialog and refreshes the
 * NcrUI that opened it; Cancel closes without posting.
 */
package bb.gui.quality.ncr;

import bb.common.AccountCreditVO;
import bb.common.AccountDebitVO;
import bb.common.GeneralLedgerVO;
import bb.common.NonConformanceReportVO;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.quality.QualityUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog making the GL transaction of a report's scrap: the scrap quantity at the unit cost
 * (the part's standard cost unless changed) is debited to the scrap account and credited to the
 * inventory account. The transaction carries the report number, by which the report finds it.
 */
public class NcrScrapDialog extends JDialog {

	private NcrUI parent = null;
	private NonConformanceReportVO vo = null;

	private JPanel mainPane = new JPanel(new TableLayout(10, 5));
	private DisplayTextField txtNcrNumber = new DisplayTextField();
	private DisplayTextField txtPart = new DisplayTextField();
	private DisplayTextField txtQtyScrap = new DisplayTextField();
	private JLabel lbUnitCost = new JLabel(QualityUtil.getString("NcrScrapDialog.UnitCost"));
	private NumberTextField txtUnitCost = new NumberTextField();
	private DisplayTextField txtAmount = new DisplayTextField();
	private JLabel lbDate = new JLabel(QualityUtil.getString("NcrScrapDialog.TransactionDate"));
	private JDatePicker txtDate = new JDatePicker(new Date());
	private JLabel lbDebit = new JLabel(QualityUtil.getString("NcrScrapDialog.ScrapAccount"));
	private CompanyUnitAccountPickPane txtDebitAccount = new CompanyUnitAccountPickPane();
	private JLabel lbCredit = new JLabel(QualityUtil.getString("NcrScrapDialog.InventoryAccount"));
	private CompanyUnitAccountPickPane txtCreditAccount = new CompanyUnitAccountPickPane();
	private JTextField txtMemo = new JTextField(30);
	private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();

	/**
	 * init must run before setVO, which writes into the fields and listeners it creates, and pack
	 * after both so the dialog is sized to the filled content. Being modal, the dialog blocks its
	 * caller once shown until it is disposed.
	 */
	public NcrScrapDialog(NcrUI parent, NonConformanceReportVO vo) {
		super(ClientUtil.getWindowForComponent(parent));
		this.parent = parent;
		this.vo = vo;
		setModal(true);
		setTitle(QualityUtil.getString("NcrScrapDialog.Title") + " " + vo.getNcrNumber());
		init();
		setVO();
		pack();
		setLocationRelativeTo(parent);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.NCR")));
		mainPane.add(txtNcrNumber);
		mainPane.add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Part")));
		mainPane.add(txtPart);
		mainPane.add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.Scrap")));
		mainPane.add(txtQtyScrap);
		mainPane.add(lbUnitCost);
		mainPane.add(txtUnitCost);
		mainPane.add(new JLabel(QualityUtil.getString("NcrScrapDialog.Amount")));
		mainPane.add(txtAmount);
		mainPane.add(lbDate);
		mainPane.add(txtDate);
		mainPane.add(lbDebit);
		mainPane.add(txtDebitAccount);
		mainPane.add(lbCredit);
		mainPane.add(txtCreditAccount);
		mainPane.add(new JLabel(QualityUtil.getString("NcrScrapDialog.Memo")));
		mainPane.add(txtMemo);
		ClientUtil.setRequisiteLabel(new JLabel[] { lbUnitCost, lbDate, lbDebit, lbCredit });

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPane, BorderLayout.CENTER);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		// All three document events recompute, so the amount stays in step with typing, deleting
		// and pasting in the unit cost.
		txtUnitCost.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				showAmount();
			}

			public void removeUpdate(DocumentEvent e) {
				showAmount();
			}

			public void changedUpdate(DocumentEvent e) {
				showAmount();
			}
		});
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				makeGL();
			}
		});
		buttonPane.getCancelButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
	}

	private void setVO() {
		txtNcrNumber.setText(vo.getNcrNumber());
		txtPart.setText(vo.getPartNumber() + " " + vo.getPartType());
		txtQtyScrap.setText(ClientUtil.getNumberString(vo.getQtyScrap()));
		txtMemo.setText(QualityUtil.getString("NcrScrapDialog.Title") + " " + vo.getNcrNumber());
		// The unit cost starts at zero and becomes the part's standard cost when the inventory
		// record has one. A server failure is shown, but the dialog still opens with zero, which
		// makeGL refuses until a cost is entered.
		BigDecimal cost = BigDecimal.ZERO;
		try {
			PartInventoryVO inventory = EngServerActionManager.getInstance().getPartInventoryByPk(
					new PartPK(vo.getPartNumber(), vo.getPartType()));
			if (inventory != null && inventory.getStandardCost() != null) {
				cost = inventory.getStandardCost();
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		txtUnitCost.setText(cost);
		showAmount();
	}

	/**
	 * Scrap quantity times unit cost, rounded half up to cents; a missing quantity counts as zero.
	 * For example 3 at 1.235 gives 3.705, kept as 3.71.
	 */
	private BigDecimal getAmount() {
		BigDecimal qty = vo.getQtyScrap() == null ? BigDecimal.ZERO : vo.getQtyScrap();
		return qty.multiply(txtUnitCost.getTextNumberZero()).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	private void showAmount() {
		txtAmount.setText(ClientUtil.getNumberStringWithTwoDigits(getAmount()));
	}

	private void makeGL() {
		// Checks run in order and stop at the first failure, naming its field; nothing is sent
		// until all pass. A zero or negative amount, including one from a missing scrap quantity,
		// is reported against the unit cost.
		BigDecimal amount = getAmount();
		if (amount.compareTo(BigDecimal.ZERO) <= 0) {
			CommonUI.showInputRequied(this, lbUnitCost.getText());
			return;
		}
		if (txtDate.getSelectedDate() == null) {
			CommonUI.showInputRequied(this, lbDate.getText());
			return;
		}
		if (txtDebitAccount.getChartOfAccount() == null) {
			CommonUI.showInputRequied(this, lbDebit.getText());
			return;
		}
		if (txtCreditAccount.getChartOfAccount() == null) {
			CommonUI.showInputRequied(this, lbCredit.getText());
			return;
		}
		GeneralLedgerVO gl = new GeneralLedgerVO();
		gl.setTransactionDate(txtDate.getSelectedDate());
		// The report number goes into both the purchase order number and the related document, and
		// a report without a vendor gets an empty customer ID instead of null.
		gl.setPurchaseOrderNumber(vo.getNcrNumber());
		gl.setCustomerId(vo.getVendorId() == null ? "" : vo.getVendorId());
		gl.setReldoc(vo.getNcrNumber());
		gl.setMemo(txtMemo.getText().trim());
		gl.setDescription(txtMemo.getText().trim());

		// One debit line and one credit line of the same amount keep the transaction balanced; an
		// exchange of one, with the original amount equal to the posted one, records both lines in
		// a single currency.
		AccountDebitVO debit = new AccountDebitVO();
		debit.setAccountNumber(txtDebitAccount.getChartOfAccount());
		debit.setCompanyUnitId(txtDebitAccount.getCompanyUnitID());
		debit.setDebit(amount);
		debit.setOriginalDebit(amount);
		debit.setExchange(BigDecimal.ONE);
		debit.setDescription(gl.getMemo());
		gl.getAccountDebit().add(debit);

		AccountCreditVO credit = new AccountCreditVO();
		credit.setAccountNumber(txtCreditAccount.getChartOfAccount());
		credit.setCompanyUnitId(txtCreditAccount.getCompanyUnitID());
		credit.setCredit(amount);
		credit.setOriginalCredit(amount);
		credit.setExchange(BigDecimal.ONE);
		credit.setDescription(gl.getMemo());
		gl.getAccountCredit().add(credit);
		try {
			// On success the dialog closes before the parent refreshes, so the reloaded report
			// sees the new transaction; on failure the dialog stays open with its entries for
			// another try.
			AccountingServerActionManager.getInstance().addNewGeneralLedger(gl);
			dispose();
			parent.refreshUI();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
