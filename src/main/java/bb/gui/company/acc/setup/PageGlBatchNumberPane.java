/*
 * Edits the settings' AP batch code as free text: show puts it in a text field, blank when none is
 * stored, and take stores the trimmed text. check flags a blank field.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.company.CompanySettingsUtil;

import javax.swing.JLabel;
import javax.swing.JTextField;

import twaver.AlarmSeverity;

/**
 * Setup page of the batch number new payables and their general ledger entries are filed under.
 */
public class PageGlBatchNumberPane extends SettingsStepPane {

	private JTextField txtBatchNumber = new JTextField(15);

	public PageGlBatchNumberPane(SetupUI ui) {
		super(ui, "PageGlBatchNumberPane.BatchNumber", "PageGlBatchNumberPane.Description");
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageGlBatchNumberPane.BatchNumber")));
		contentPane.add(txtBatchNumber);
		initData();
	}

	protected void show(AccountingSettingsVO vo) {
		txtBatchNumber.setText(vo.getApBatch() == null ? "" : vo.getApBatch());
	}

	protected boolean take(AccountingSettingsVO vo) {
		// Trimming stores " B1 " as "B1", and whitespace alone as an empty code.
		vo.setApBatch(txtBatchNumber.getText().trim());
		return true;
	}

	protected void check() {
		// The check reads the field, not the stored settings, so blank text not yet saved is
		// flagged too.
		if (txtBatchNumber.getText().trim().length() == 0) {
			addAlarm(getTitle() + " " + CompanySettingsUtil.getString("AccountStepPane.didnotnotset"), AlarmSeverity.CRITICAL);
		}
	}
}
