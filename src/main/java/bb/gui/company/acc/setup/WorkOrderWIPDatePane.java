/*
 * Edits the settings' start WIP date with a date picker: show() selects the stored date, take()
 * stores the selected one, and check() accepts anything.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.JDatePicker;

import javax.swing.JLabel;
/**
 * Setup page of the day from which work orders carry their work in process in the general ledger.
 */
public class WorkOrderWIPDatePane extends SettingsStepPane {

	private JDatePicker txtStartWipDate = new JDatePicker(null);

	public WorkOrderWIPDatePane(SetupUI ui) {
		super(ui, "WorkOrderWIPDatePane.StartWipDate", "WorkOrderWIPDatePane.Description");
		contentPane.add(new JLabel(CompanySettingsUtil.getString("WorkOrderWIPDatePane.StartWipDate")));
		contentPane.add(txtStartWipDate);
		initData();
	}

	protected void show(AccountingSettingsVO vo) {
		txtStartWipDate.setSelectedDate(vo.getStartWipDate());
	}

	protected boolean take(AccountingSettingsVO vo) {
		// take() never refuses; whatever the picker holds is saved, since check() accepts any
		// value.
		vo.setStartWipDate(txtStartWipDate.getSelectedDate());
		return true;
	}

	/**
	 * Any day, or none (no work in process is carried), is valid.
	 */
	protected void check() {
	}
}
