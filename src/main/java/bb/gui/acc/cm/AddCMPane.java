/*
 * Collects an invoice number and a summary, checks on the server that the invoice exists, then
 * asks the server to add the credit memo and keeps the returned record. getFollowingUI depends on
 * add having run first: it reads the kept result and opens that credit memo, or gives nothing when
 * no memo was added.
 */
package bb.gui.acc.cm;

import bb.common.AccountsReceivableVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Adds a credit memo for an invoice (all of its items), with the summary given for its ledger
 * transaction; the new credit memo opens.
 */
public class AddCMPane extends AddActionPane {

	private JTextField txtInvoiceNumber = new JTextField(15);

	private JTextField txtSummary = new JTextField(30);

	private AccountsReceivableVO result = null;

	public AddCMPane() {
		setLayout(new TableLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AddCMPane.InvoiceNumber"))));
		add(txtInvoiceNumber);
		add(new JLabel(AccountingUtil.getString("AddCMPane.Summary")));
		add(txtSummary);
		// The number field starts out as "I", so the empty check in add fires only once the user
		// has cleared it.
		txtInvoiceNumber.setText("I");
	}

	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Upper-casing means input such as "i100" is both checked and credited as "I100".
		String invoiceNumber = txtInvoiceNumber.getText().toUpperCase();
		if (invoiceNumber.length() == 0) {
			CommonUI.showInputRequied(txtInvoiceNumber, AccountingUtil.getString("AddCMPane.InvoiceNumber"));
			return false;
		}
		if (!AccountingServerActionManager.getInstance().isInvoiceExist(invoiceNumber)) {
			CommonUI.showMessage(this, AccountingUtil.getString("CMPrintSettingPane.Invoicedoesnotexist", invoiceNumber));
			return false;
		}
		result = AccountingServerActionManager.getInstance().addCreditMemo(invoiceNumber, txtSummary.getText());
		// A null reply from the server makes add report failure and leaves getFollowingUI with
		// nothing to open.
		return result != null;
	}

	public ClientUI getFollowingUI() throws Exception {
		if (result == null) {
			return null;
		}
		// The credit memo is read again, so that it comes with its customer, bill-to and ship-to.
		CMInvoiceUI ui = new CMInvoiceUI();
		ui.setVO(AccountingServerActionManager.getInstance().getCMByPk(result.getInvoiceNumber()));
		return ui;
	}
}
