/*
 * Edits one whole number of the accounting settings, the days a new ledger transaction's date may
 * lie from today: show copies it into a number field and take reads it back, refusing negatives.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.CommonUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.NumberTextField;

import javax.swing.JLabel;

/**
 * Setup page of how many days before (or after) today a new general ledger transaction may be
 * dated.
 */
public class PageAcceptTransactionBackDaysPane extends SettingsStepPane {

	private NumberTextField txtDays = new NumberTextField(10);

	public PageAcceptTransactionBackDaysPane(SetupUI ui) {
		super(ui, "PageAcceptTransactionBackDaysPane.AcceptTransactionBackDays", "PageAcceptTransactionBackDaysPane.Description");
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageAcceptTransactionBackDaysPane.AcceptTransactionBackDays")));
		contentPane.add(txtDays);
		initData();
	}

	protected void show(AccountingSettingsVO vo) {
		txtDays.setText(vo.getGlNdaysOk());
	}

	protected boolean take(AccountingSettingsVO vo) {
		// intValue drops any fraction, so 3.9 is stored as 3.
		int days = txtDays.getTextNumberZero().intValue();
		// A negative count is refused with a message and false, leaving the settings object
		// unchanged; zero is allowed.
		if (days < 0) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("PageAcceptTransactionBackDaysPane.CannotBeNegative"));
			return false;
		}
		vo.setGlNdaysOk(days);
		return true;
	}

	/**
	 * Any number of days not below zero is valid.
	 */
	protected void check() {
	}
}
