/*
 * Is one step of the AR prepayment update window. It shows the prepayment's number, status, sales
 * order, customer, currency and amounts, and lets the prepayment amount be edited. The constructor
 * copies the values out of the VO it is given. beforeLeave validates the typed amount and, only
 * when it passes, writes it back into that same VO with setArPrepay, so the owner of the VO sees
 * the change. The other UpdateStep methods do nothing or allow everything.
 */
package bb.gui.acc.arprepay;

import bb.common.ArPrepayVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;

import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Step of the AR prepayment update window: the prepayment's sales order, customer and amounts
 * shown, and the amount asked of the customer, which is written back when the step is left.
 */
public class UWArPrepayGeneralPane extends JPanel implements UpdateStep {

	DisplayTextField txtArpNumber = new DisplayTextField(true);
	DisplayTextField txtSalesOrder = new DisplayTextField();
	DisplayTextField txtCustomer = new DisplayTextField();
	DisplayTextField txtCurrency = new DisplayTextField();
	DisplayTextField txtSoTotal = new DisplayTextField();
	DisplayTextField txtPaid = new DisplayTextField();
	DisplayTextField txtApplied = new DisplayTextField();
	DisplayTextField txtDue = new DisplayTextField();
	DisplayTextField txtStatus = new DisplayTextField();
	/**
	 * Kept as a field because its text names the field in the empty-field message and it is marked
	 * as required in init.
	 */
	JLabel lbPrepay = new JLabel(AccountingUtil.getString("ArPrepayUI.ARPrepay"));
	JTextField txtPrepay = new JTextField();

	ArPrepayVO vo;

	/**
	 * init must run before the fields are filled, so they are already laid out; a null VO leaves
	 * every field empty.
	 */
	public UWArPrepayGeneralPane(ArPrepayVO vo) {
		this.vo = vo;
		init();
		if (vo != null) {
			txtArpNumber.setText(vo.getArPrepayNumber());
			txtSalesOrder.setText(vo.getSalesOrderNumber());
			txtCustomer.setText(vo.getCustomerId());
			txtCurrency.setText(vo.getCurrency());
			txtSoTotal.setText(money(vo.getSoTotal()));
			txtPaid.setText(money(vo.getArPrepayGl()));
			txtApplied.setText(money(vo.getArPrepayApply()));
			txtDue.setText(money(vo.getArPrepayDue()));
			txtStatus.setText(vo.getStatus());
			// The one editable field starts as the current prepayment, with 2 decimals and zero
			// when the VO has none.
			txtPrepay.setText(ClientUtil.getNumberString(vo.getArPrepay() == null ? BigDecimal.ZERO : vo.getArPrepay(), 2));
		}
	}

	private void init() {
		// Four columns form two label and field pairs per row, across five rows.
		setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JLabel(AccountingUtil.getString("ArPrepayUI.ARPrepaynumber")), "0,0");
		add(txtArpNumber, "1,0");
		add(new JLabel(AccountingUtil.getString("ArPrepayUI.Status")), "2,0");
		add(txtStatus, "3,0");
		add(new JLabel(AccountingUtil.getString("ArPrepayUI.SalesOrder")), "0,1");
		add(txtSalesOrder, "1,1");
		add(new JLabel(AccountingUtil.getString("ArPrepayUI.Customer")), "2,1");
		add(txtCustomer, "3,1");
		add(new JLabel(AccountingUtil.getString("ArPrepayUI.Currency")), "0,2");
		add(txtCurrency, "1,2");
		add(new JLabel(AccountingUtil.getString("ArPrepayUI.SOTotal")), "2,2");
		add(txtSoTotal, "3,2");
		add(new JLabel(AccountingUtil.getString("ArPrepayUI.Paid")), "0,3");
		add(txtPaid, "1,3");
		add(new JLabel(AccountingUtil.getString("ArPrepayUI.Applied")), "2,3");
		add(txtApplied, "3,3");
		add(lbPrepay, "0,4");
		add(txtPrepay, "1,4");
		add(new JLabel(AccountingUtil.getString("ArPrepayUI.Due")), "2,4");
		add(txtDue, "3,4");
		ClientUtil.setRequisiteLabel(lbPrepay);
	}

	private static String money(BigDecimal value) {
		return ClientUtil.getNumberStringWithTwoDigits(value == null ? BigDecimal.ZERO : value);
	}

	public void afterActive() {
	}

	/**
	 * The amount asked must be a number, not below what was already received nor above the sales
	 * order's total; it is then set on the prepayment.
	 */
	public boolean beforeLeave() {
		// Trims the text fields first, so spaces alone count as empty and do not upset the number
		// parse.
		ClientUtil.trimWindowTextFields(this);
		// With no VO there is nothing to write back, so leaving the step is allowed.
		if (vo == null)
			return true;
		if (ClientUtil.isNullString(lbPrepay.getText(), txtPrepay, this))
			return false;
		BigDecimal amount;
		try {
			// The text goes through ClientUtil.getStringNumber before parsing; a value it cannot
			// turn into a number raises NumberFormatException, which keeps the user on the step.
			amount = new BigDecimal(ClientUtil.getStringNumber(txtPrepay.getText()));
		} catch (NumberFormatException e) {
			CommonUI.showMessage(this, AccountingUtil.getString("ArPrepayUI.InvalidPrepay"));
			txtPrepay.requestFocus();
			return false;
		}
		// The amount cannot be negative or below what was already received; for example, with
		// 300.00 paid, 250.00 is refused and 300.00 passes. When the paid amount is null, only the
		// sign is checked.
		if (amount.signum() < 0 || (vo.getArPrepayGl() != null && amount.compareTo(vo.getArPrepayGl()) < 0)) {
			CommonUI.showMessage(this, AccountingUtil.getString("ArPrepayUI.PrepayLessThanPaid"));
			txtPrepay.requestFocus();
			return false;
		}
		// The upper bound only applies when the order total is known and positive; for example,
		// with a total of 1000.00, 1200.00 is refused, while a null or zero total allows any
		// amount.
		if (vo.getSoTotal() != null && vo.getSoTotal().signum() > 0 && amount.compareTo(vo.getSoTotal()) > 0) {
			CommonUI.showMessage(this, AccountingUtil.getString("ArPrepayUI.PrepayMoreThanSOTotal"));
			txtPrepay.requestFocus();
			return false;
		}
		// The VO is only changed after every check has passed, so a refused value never reaches
		// it.
		vo.setArPrepay(amount);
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
