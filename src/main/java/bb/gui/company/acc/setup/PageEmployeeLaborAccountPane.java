/*
 * Maps the settings' employee labor account onto the shared account step as the single array
 * entry, and shows the step only while work orders carry labor cost.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingConfigurationVO;
import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account of the employees' labor applied to work orders.
 */
public class PageEmployeeLaborAccountPane extends AccountStepPane {

	public PageEmployeeLaborAccountPane(SetupUI ui) {
		super(ui, "PageEmployeeLaborAccountPane.EmployeeLaborAccount", "PageEmployeeLaborAccountPane.Description", null, null);
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaEmployeeLabor() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaEmployeeLabor(accounts[0]);
	}

	/**
	 * Applies only when work orders carry the labor cost.
	 */
	public boolean isVisibleNode(AccountingSettingsVO settings, AccountingConfigurationVO configuration) {
		// With no settings loaded the page is shown; e.g. null settings give true, settings with
		// labor cost off give false.
		return settings == null || settings.isLaborCost();
	}
}
