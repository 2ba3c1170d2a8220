/*
 * Maps the account read by getGaWoic onto the shared account step as the single array entry, and
 * shows the step only while work orders carry machine cost.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingConfigurationVO;
import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account of the machine cost applied to work orders.
 */
public class PageCostOfMachineAccountPane extends AccountStepPane {

	public PageCostOfMachineAccountPane(SetupUI ui) {
		super(ui, "PageCostOfMachineAccountPane.CostOfMachineAccount", "PageCostOfMachineAccountPane.Description", null, null);
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaWoic() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaWoic(accounts[0]);
	}

	/**
	 * Applies only when work orders carry the machine cost cost.
	 */
	public boolean isVisibleNode(AccountingSettingsVO settings, AccountingConfigurationVO configuration) {
		// With no settings loaded the page is shown; e.g. null settings give true, settings with
		// machine cost off give false.
		return settings == null || settings.isMachineCost();
	}
}
