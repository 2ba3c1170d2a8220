/*
 * Provides one step of the AP prepayment update wizard. The constructor fills read-only fields
 * from the value object and puts the current amount, to two decimals, and the comments into the
 * two editable fields. When the step is left, beforeLeave trims the input, validates the amount
 * and writes the amount and comments back into that same value object. The other UpdateStep hooks
 * do nothing or accept.
 */
package bb.gui.acc.apprepay;

import bb.common.ApPrepayVO;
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
 * Step of the AP prepayment update window: the prepayment's purchase order, vendor and amounts
 * shown, and the amount asked of the vendor, which is written back when the step is left.
 */
public class UWApPrepayGeneralPane extends JPanel implements UpdateStep {

	DisplayTextField txtAppNumber = new DisplayTextField(true);
	DisplayTextField txtPurchaseOrder = new DisplayTextField();
	DisplayTextField txtVendor = new DisplayTextField();
	DisplayTextField txtCurrency = new DisplayTextField();
	DisplayTextField txtSoTotal = new DisplayTextField();
	DisplayTextField txtPaid = new DisplayTextField();
	DisplayTextField txtApplied = new DisplayTextField();
	DisplayTextField txtDue = new DisplayTextField();
	DisplayTextField txtStatus = new DisplayTextField();
	JLabel lbPrepay = new JLabel(AccountingUtil.getString("ApPrepayUI.APPrepay"));
	JTextField txtPrepay = new JTextField();
	JTextField txtComments = new JTextField();

	/**
	 * vo is the object that edits are written into. It may be null, and then the fields stay empty
	 * and leaving the step always succeeds.
	 */
	ApPrepayVO vo;

	public UWApPrepayGeneralPane(ApPrepayVO vo) {
		this.vo = vo;
		// The layout is built before any text is set, so the fields exist and are placed even when
		// vo is null.
		init();
		if (vo != null) {
			txtAppNumber.setText(vo.getApPrepayNumber());
			txtPurchaseOrder.setText(vo.getPurchaseOrderNumber());
			txtVendor.setText(vo.getVendorId());
			txtCurrency.setText(vo.getCurrency());
			txtSoTotal.setText(money(vo.getPoTotal()));
			txtPaid.setText(money(vo.getApPrepayGl()));
			txtApplied.setText(money(vo.getApPrepayApply()));
			txtDue.setText(money(vo.getApPrepayDue()));
			txtStatus.setText(vo.getStatus());
			txtComments.setText(vo.getComments());
			// The editable amount starts at the current prepayment, formatted to two decimals, or
			// at zero when unset.
			txtPrepay.setText(ClientUtil.getNumberString(vo.getApPrepay() == null ? BigDecimal.ZERO : vo.getApPrepay(), 2));
		}
	}

	private void init() {
		// Four columns hold two label/field pairs per row; the six rows match the six rows of
		// components added below.
		setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JLabel(AccountingUtil.getString("ApPrepayUI.APPrepaynumber")), "0,0");
		add(txtAppNumber, "1,0");
		add(new JLabel(AccountingUtil.getString("ApPrepayUI.Status")), "2,0");
		add(txtStatus, "3,0");
		add(new JLabel(AccountingUtil.getString("ApPrepayUI.PurchaseOrder")), "0,1");
		add(txtPurchaseOrder, "1,1");
		add(new JLabel(AccountingUtil.getString("ApPrepayUI.Vendor")), "2,1");
		add(txtVendor, "3,1");
		add(new JLabel(AccountingUtil.getString("ApPrepayUI.Currency")), "0,2");
		add(txtCurrency, "1,2");
		add(new JLabel(AccountingUtil.getString("ApPrepayUI.POTotal")), "2,2");
		add(txtSoTotal, "3,2");
		add(new JLabel(AccountingUtil.getString("ApPrepayUI.Paid")), "0,3");
		add(txtPaid, "1,3");
		add(new JLabel(AccountingUtil.getString("ApPrepayUI.Applied")), "2,3");
		add(txtApplied, "3,3");
		add(lbPrepay, "0,4");
		add(txtPrepay, "1,4");
		add(new JLabel(AccountingUtil.getString("ApPrepayUI.Due")), "2,4");
		add(txtDue, "3,4");
		add(new JLabel(AccountingUtil.getString("ApPrepayUI.Comments")), "0,5");
		// The comments field spans columns 1 through 3 of the last row.
		add(txtComments, "1,5,3,5");
		ClientUtil.setRequisiteLabel(lbPrepay);
	}

	private static String money(BigDecimal value) {
		return ClientUtil.getNumberStringWithTwoDigits(value == null ? BigDecimal.ZERO : value);
	}

	/**
	 * Nothing is reloaded when the step becomes active; the fields were filled once in the
	 * constructor.
	 */
	public void afterActive() {
	}

	/**
	 * The amount asked must be a number, not below what was already paid nor above the purchase
	 * order's total; it is then set on the prepayment with the comments.
	 */
	public boolean beforeLeave() {
		// Trimming comes first, so an entry of spaces alone counts as empty and surrounding blanks
		// do not break parsing.
		ClientUtil.trimWindowTextFields(this);
		if (vo == null)
			return true;
		// The label text is passed so that the empty-field check can name the field; a true result
		// keeps the wizard on this step.
		if (ClientUtil.isNullString(lbPrepay.getText(), txtPrepay, this))
			return false;
		BigDecimal amount;
		try {
			// The text is passed through ClientUtil.getStringNumber and then parsed; anything
			// BigDecimal rejects shows the invalid-amount message and puts focus back on the
			// field.
			amount = new BigDecimal(ClientUtil.getStringNumber(txtPrepay.getText()));
		} catch (NumberFormatException e) {
			CommonUI.showMessage(this, AccountingUtil.getString("ApPrepayUI.InvalidPrepay"));
			txtPrepay.requestFocus();
			return false;
		}
		// A negative amount is always rejected, and an amount below the paid amount is rejected
		// only when the paid amount is known; both show the same message. For example, with 300.00
		// paid, 250 is refused and 300 passes.
		if (amount.signum() < 0 || (vo.getApPrepayGl() != null && amount.compareTo(vo.getApPrepayGl()) < 0)) {
			CommonUI.showMessage(this, AccountingUtil.getString("ApPrepayUI.PrepayLessThanPaid"));
			txtPrepay.requestFocus();
			return false;
		}
		// The upper bound applies only when the purchase order total is positive, so a null or
		// zero total sets no limit. For example, with a total of 1000, 1000.01 is refused and 1000
		// passes.
		if (vo.getPoTotal() != null && vo.getPoTotal().signum() > 0 && amount.compareTo(vo.getPoTotal()) > 0) {
			CommonUI.showMessage(this, AccountingUtil.getString("ApPrepayUI.PrepayMoreThanPOTotal"));
			txtPrepay.requestFocus();
			return false;
		}
		// vo is changed only after every check passes, so a rejected step leaves the prepayment
		// untouched.
		vo.setApPrepay(amount);
		vo.setComments(txtComments.getText());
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
