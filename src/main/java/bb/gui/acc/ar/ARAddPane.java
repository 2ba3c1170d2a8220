/*
 * Collects the customer, currency, account, date, customer PO, description, amount and comments
 * for a new invoice or credit memo. add checks for a customer and a positive amount, then builds a
 * receivable value object with one line of quantity one priced at the amount. It sends that object
 * to the server, which returns the new number. getFollowingUI must run after a successful add: it
 * reloads the record by that number and opens the matching invoice or credit memo window.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.cm.CMInvoiceUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Adds an invoice (or, made for it, a credit memo) without a sales order or shipper: one line of
 * the amount given, for a customer, booked to the income account chosen (the company's business
 * income account when none). The new invoice or credit memo opens.
 */
public class ARAddPane extends AddActionPane {

	/**
	 * Fixed at construction; it selects both the server call in add and the window opened by
	 * getFollowingUI.
	 */
	private boolean creditMemo = false;

	private AddressBrowserPickPane txtCustomer = new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER);
	private CurrencyComboBox txtCurrency = new CurrencyComboBox();
	private AccountPickPane txtCreditAccount = new AccountPickPane();
	private JDatePicker txtDate = new JDatePicker();
	private JTextField txtCustomerPO = new JTextField();
	private JTextField txtDescription = new JTextField(25);
	private NumberTextField txtAmount = new NumberTextField();
	private JTextField txtComments = new JTextField(25);

	/**
	 * Holds the number the server returned. It stays null until add gets one back, and
	 * getFollowingUI depends on it.
	 */
	private String number = null;

	public ARAddPane() {
		this(false);
	}

	/**
	 * @param creditMemo true to add a credit memo without an invoice
	 */
	public ARAddPane(boolean creditMemo) {
		this.creditMemo = creditMemo;
		setLayout(new TableLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Only the customer and amount labels are marked required, matching the only two fields
		// that add checks.
		add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARAddPane.CustomerID"))));
		add(txtCustomer);
		add(new JLabel(AccountingUtil.getString("ARAddPane.Currency")));
		add(txtCurrency);
		add(new JLabel(AccountingUtil.getString("ARAddPane.CreditAccount")));
		add(txtCreditAccount);
		add(new JLabel(AccountingUtil.getString("ARAddPane.Date")));
		add(txtDate);
		add(new JLabel(AccountingUtil.getString("ARAddPane.CustomerPO")));
		add(txtCustomerPO);
		add(new JLabel(AccountingUtil.getString("ARAddPane.Description")));
		add(txtDescription);
		add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARAddPane.Amount"))));
		add(txtAmount);
		add(new JLabel(AccountingUtil.getString("ARAddPane.Comments")));
		add(txtComments);
	}

	public boolean add() throws Exception {
		// Trimming comes first, so a customer of spaces alone counts as missing.
		ClientUtil.trimWindowTextFields(this);
		// The upper-cased customer is used as customer, bill-to and ship-to alike.
		String customer = txtCustomer.getText().toUpperCase();
		if (customer.length() == 0) {
			CommonUI.showInputRequied(txtCustomer, AccountingUtil.getString("ARAddPane.CustomerID"));
			return false;
		}
		// A false result from the number check stops the add before anything is built.
		if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("ARAddPane.Amount"), txtAmount, this)) {
			return false;
		}
		BigDecimal amount = txtAmount.getTextNumberZero();
		// An empty field reads as zero here, so an empty, zero or negative amount such as -5 is
		// refused with the must-be-positive message.
		if (amount.signum() <= 0) {
			CommonUI.showMessage(this, AccountingUtil.getString("ARAddPane.AmountMustBePositive"));
			return false;
		}
		AccountsReceivableVO vo = new AccountsReceivableVO();
		vo.setCustomerId(customer);
		vo.setBillTo(customer);
		vo.setShipTo(customer);
		vo.setCurrency((String) txtCurrency.getSelectedItem());
		// The account text is sent as typed and may be empty.
		vo.setCreditAccount(txtCreditAccount.getText());
		// The single chosen date fills both invoice date properties.
		vo.setDateInvoiced(txtDate.getSelectedDate());
		vo.setInvoicedDate(txtDate.getSelectedDate());
		vo.setCustomerPoNumber(txtCustomerPO.getText());
		vo.setInvoiceComments(txtComments.getText());
		AccountsReceivableItemVO item = new AccountsReceivableItemVO();
		// The one line has part "NA", the default part source, 1 ordered and 1 shipped at a list
		// price equal to the amount, unit "EA". For example, 125.50 gives one line of 1 × 125.50,
		// so the line total equals the amount entered.
		item.setPartNumber("NA");
		item.setPartFrom(Constant.DefaultPartFrom);
		item.setDescription(txtDescription.getText());
		item.setQtyOrdered(BigDecimal.ONE);
		item.setQtyShipped(BigDecimal.ONE);
		item.setListPrice(amount);
		item.setUnit("EA");
		Set<AccountsReceivableItemVO> items = new HashSet<AccountsReceivableItemVO>();
		items.add(item);
		vo.setAccountsReceivableItems(items);
		if (creditMemo) {
			number = AccountingServerActionManager.getInstance().addCreditMemoWithoutInvoice(vo);
		} else {
			number = AccountingServerActionManager.getInstance().addARWithoutShipper(vo);
		}
		// Success means only that the server returned a number.
		return number != null;
	}

	public ClientUI getFollowingUI() throws Exception {
		// With no number, because add failed or was not run, no following window opens.
		if (number == null) {
			return null;
		}
		if (creditMemo) {
			// A credit memo is read back with getCMByPk and an invoice with findARByPk; if the
			// record is not found, no window opens.
			AccountsReceivableVO vo = AccountingServerActionManager.getInstance().getCMByPk(number);
			if (vo == null) {
				return null;
			}
			CMInvoiceUI ui = new CMInvoiceUI();
			ui.setVO(vo);
			return ui;
		}
		AccountsReceivableVO vo = AccountingServerActionManager.getInstance().findARByPk(number);
		if (vo == null) {
			return null;
		}
		ARInvoiceUI ui = new ARInvoiceUI();
		ui.setVO(vo);
		return ui;
	}
}
