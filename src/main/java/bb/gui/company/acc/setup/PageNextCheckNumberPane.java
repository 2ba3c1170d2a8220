/*
 * Edits the next check number as free text: show() copies it from the settings, take() stores it
 * trimmed, and check() raises a critical alarm when the field is blank.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.company.CompanySettingsUtil;

import javax.swing.JLabel;
import javax.swing.JTextField;

import twaver.AlarmSeverity;

/**
 * Setup page of the number the next check printed gets.
 */
public class PageNextCheckNumberPane extends SettingsStepPane {

	private JTextField txtCheckNumber = new JTextField(15);

	public PageNextCheckNumberPane(SetupUI ui) {
		super(ui, "PageNextCheckNumberPane.NextCheckNumber", "PageNextCheckNumberPane.Description");
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageNextCheckNumberPane.NextCheckNumber")));
		contentPane.add(txtCheckNumber);
		initData();
	}

	protected void show(AccountingSettingsVO vo) {
		txtCheckNumber.setText(vo.getGaCheckNo() == null ? "" : vo.getGaCheckNo());
	}

	protected boolean take(AccountingSettingsVO vo) {
		// There is no numeric check, so " 1001 " is saved as "1001" and any other text is kept as
		// typed, minus outer spaces.
		vo.setGaCheckNo(txtCheckNumber.getText().trim());
		return true;
	}

	protected void check() {
		// A field of spaces counts as blank, which matches the trimmed value take() stores.
		if (txtCheckNumber.getText().trim().length() == 0) {
			addAlarm(getTitle() + " " + CompanySettingsUtil.getString("AccountStepPane.didnotnotset"), AlarmSeverity.CRITICAL);
		}
	}
}
