/*
 * Holds the run's bank account, wire fee account and transaction date, for editing in set-up mode
 * and for display in commit mode. setVO remembers an ARPaymentRunVO and fills the fields from it.
 * getVO then checks the fields and writes them back into that same object, so setVO must come
 * first. The buttons are public fields and the other fields have getters; this class adds no
 * listeners to any of them.
 */
package bb.gui.acc.arcashier;

import bb.common.ARPaymentRunVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.JDatePicker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The bottom of the AR wire transfer windows: the bank account the wires are received on, the
 * account of the wire fees, the transaction date and the exchange rate, with the button that makes
 * (or commits) the wire payment. In the commit window (commit true) the values are only shown and
 * a back button returns to the set up.
 */
public class SetupWireARButtonPane extends JPanel {

	public BB2UIButton btn2accept = new BB2UIButton(AccountingUtil.getString("SetupWireARButtonPane.2MakeARWirePayment"));

	public BB2UIButton btnBack = new BB2UIButton(AccountingUtil.getString("SetupWireARButtonPane.Back"));

	private JLabel lbBank = new JLabel(AccountingUtil.getString("SetupWireARButtonPane.BankAccount"));

	private CompanyUnitAccountPickPane txtBank = new CompanyUnitAccountPickPane(true);

	private JLabel lbWireFee = new JLabel(AccountingUtil.getString("SetupWireARButtonPane.WireFeeAccount"));

	private CompanyUnitAccountPickPane txtWireFee = new CompanyUnitAccountPickPane(true);

	private JLabel lbDate = new JLabel(AccountingUtil.getString("SetupWireARButtonPane.TransactionDate"));

	private JDatePicker txtDate = new JDatePicker();

	private JLabel lbExchange = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));

	private JTextField txtExchange = new JTextField(8);

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	/**
	 * The run last given to setVO. getVO writes into it and returns false while it is null.
	 */
	private ARPaymentRunVO paymentRun;

	/**
	 * Fixed at construction; it decides the back button, whether the fields are disabled, and
	 * whether getVO checks anything.
	 */
	private boolean commit;

	public SetupWireARButtonPane(boolean commit) {
		super(new BorderLayout());
		this.commit = commit;

		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		fields.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		fields.add(lbBank);
		fields.add(txtBank);
		fields.add(lbWireFee);
		fields.add(txtWireFee);
		fields.add(lbDate);
		fields.add(txtDate);
		fields.add(lbExchange);
		fields.add(txtExchange);
		txtBank.getTextField().setColumns(12);
		txtWireFee.getTextField().setColumns(12);
		add(fields, BorderLayout.NORTH);

		// The back button is added before the accept button, so in the commit window it comes
		// first.
		if (commit) {
			buttonPane.getLeftButtonPane().add(btnBack);
		}
		buttonPane.getLeftButtonPane().add(btn2accept);
		add(buttonPane, BorderLayout.SOUTH);

		if (commit) {
			txtBank.setEnable(false);
			txtWireFee.setEnable(false);
			txtDate.setEnabled(false);
			txtExchange.setEditable(false);
		} else {
			// Only in set-up mode are these three labels marked as required; the exchange rate is
			// not among them.
			ClientUtil.setRequisiteLabel(new JLabel[] { lbBank, lbWireFee, lbDate });
		}
	}

	public JLabel getExchangeLabel() {
		return lbExchange;
	}

	public JTextField getExchangeTextField() {
		return txtExchange;
	}

	public JDatePicker getTransactionDateTextField() {
		return txtDate;
	}

	public CompanyUnitAccountPickPane getBankAccountPicker() {
		return txtBank;
	}

	public CompanyUnitAccountPickPane getWireFeeAccountPicker() {
		return txtWireFee;
	}

	/**
	 * Shows the accounts and date of the run, whose values getVO sets.
	 */
	public void setVO(ARPaymentRunVO paymentRun) {
		this.paymentRun = paymentRun;
		// A null run is remembered but leaves the fields as they were.
		if (paymentRun == null)
			return;
		txtBank.setChartOfAccount(paymentRun.getGaChecking());
		txtBank.setCompanyUnitID(paymentRun.getCompanyUnitOfGaChecking());
		txtWireFee.setChartOfAccount(paymentRun.getWireFeeAccount());
		// The wire fee picker takes the company unit of GaChecking, the one company unit the run
		// holds.
		txtWireFee.setCompanyUnitID(paymentRun.getCompanyUnitOfGaChecking());
		txtDate.setSelectedDate(paymentRun.getTransactionDate());
	}

	/**
	 * Checks that the bank account, the wire fee account and the date are given and sets them on
	 * the run shown; false (after telling the user) when one is missing.
	 */
	public boolean getVO() {
		if (paymentRun == null)
			return false;
		// In commit mode the fields are disabled and were filled from the run, so nothing is read
		// back.
		if (commit)
			return true;
		// Checks run in order: bank account, wire fee account, date. The first missing value stops
		// the method before anything is written, so the run is never half updated.
		if (ClientUtil.isNullString(lbBank.getText(), txtBank.getTextField(), this))
			return false;
		if (ClientUtil.isNullString(lbWireFee.getText(), txtWireFee.getTextField(), this))
			return false;
		if (txtDate.getSelectedDate() == null) {
			CommonUI.showMessage(this, AccountingUtil.getString("SetupWireARButtonPane.TransactionDateIsMissing"));
			return false;
		}
		paymentRun.setGaChecking(txtBank.getChartOfAccount());
		paymentRun.setCompanyUnitOfGaChecking(txtBank.getCompanyUnitID());
		paymentRun.setWireFeeAccount(txtWireFee.getChartOfAccount());
		paymentRun.setTransactionDate(txtDate.getSelectedDate());
		return true;
	}
}
