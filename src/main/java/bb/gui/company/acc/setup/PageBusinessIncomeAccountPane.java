/*
 * Maps the settings' business income account onto the shared account step as the single entry of
 * the accounts array.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the other business income account.
 */
public class PageBusinessIncomeAccountPane extends AccountStepPane {

	public PageBusinessIncomeAccountPane(SetupUI ui) {
		super(ui, "PageBusinessIncomeAccountPane.BusinessIncomeAccount", "PageBusinessIncomeAccountPane.Description", "R", "C");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaBusinessIncome() };
	}

	/**
	 * Only accounts[0] is read.
	 */
	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaBusinessIncome(accounts[0]);
	}
}
