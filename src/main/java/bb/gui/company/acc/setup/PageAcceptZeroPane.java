/*
 * Edits the settings' zero tolerance amount as a decimal: show puts it in a number field and take
 * writes it back after refusing negatives.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.CommonUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.NumberTextField;

import java.math.BigDecimal;

import javax.swing.JLabel;

/**
 * Setup page of the amount up to which a difference (e.g. an open balance left by rounding) is
 * taken as zero.
 */
public class PageAcceptZeroPane extends SettingsStepPane {

	private NumberTextField txtZero = new NumberTextField(15);

	public PageAcceptZeroPane(SetupUI ui) {
		super(ui, "PageAcceptZeroPane.AcceptZero", "PageAcceptZeroPane.Description");
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageAcceptZeroPane.AcceptZero")));
		contentPane.add(txtZero);
		initData();
	}

	protected void show(AccountingSettingsVO vo) {
		// A stored null shows as 0, so the field starts with a number.
		txtZero.setTextWithoutControl(vo.getGaZero() == null ? BigDecimal.ZERO : vo.getGaZero());
	}

	protected boolean take(AccountingSettingsVO vo) {
		BigDecimal zero = txtZero.getTextNumberZero();
		// signum is -1 only for amounts below zero, so -0.01 is refused while 0 and 0.00 pass; on
		// refusal the settings keep their old amount.
		if (zero.signum() < 0) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("PageAcceptZeroPane.CannotBeNegative"));
			return false;
		}
		vo.setGaZero(zero);
		return true;
	}

	/**
	 * Any amount not below zero is valid.
	 */
	protected void check() {
	}
}
