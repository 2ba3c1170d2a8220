package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.GeneralComboBox;

import javax.swing.JLabel;

import twaver.AlarmSeverity;

/**
 * Setup page of the method inventory is valued by: "STANDARD" (standard cost) or "WAC" (weighted
 * average cost). Once a method is set it can be changed only in the set-up wizard.
 */
public class PageInventoryCostMethodPane extends SettingsStepPane {

	private GeneralComboBox cbMethod = new GeneralComboBox(new String[] { "", "STANDARD", "WAC" }) {
		protected String getLabel(String code) {
			return code == null || code.length() == 0 ? "" : CompanySettingsUtil.getString("PageInventoryCostMethodPane." + code);
		}
	};

	private boolean init = false;

	public PageInventoryCostMethodPane(SetupUI ui) {
		this(ui, false);
	}

	/**
	 * init: the page is shown by the company's set-up wizard.
	 */
	public PageInventoryCostMethodPane(SetupUI ui, boolean init) {
		super(ui, "PageInventoryCostMethodPane.InventoryCostMethod", "PageInventoryCostMethodPane.Description");
		this.init = init;
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageInventoryCostMethodPane.InventoryCostMethod")));
		contentPane.add(cbMethod);
		initData();
	}

	protected void show(AccountingSettingsVO vo) {
		String method = vo.getInventoryValuation() == null ? "" : vo.getInventoryValuation().trim().toUpperCase();
		cbMethod.setSelectedItem(method);
		cbMethod.setEnabled(init || method.length() == 0);
	}

	protected boolean take(AccountingSettingsVO vo) {
		vo.setInventoryValuation((String) cbMethod.getSelectedItem());
		return true;
	}

	protected void check() {
		String method = (String) cbMethod.getSelectedItem();
		if (method == null || method.length() == 0) {
			addAlarm(CompanySettingsUtil.getString("PageInventoryCostMethodPane.InventoryCostValuationMethoddidnotset"),
					AlarmSeverity.CRITICAL);
		}
	}
}
