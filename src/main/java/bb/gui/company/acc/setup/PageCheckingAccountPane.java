/*
 * Maps the settings' checking account onto the shared account step as the single entry of the
 * accounts array.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the checking (bank) account payments are made from.
 */
public class PageCheckingAccountPane extends AccountStepPane {

	public PageCheckingAccountPane(SetupUI ui) {
		super(ui, "PageCheckingAccountPane.CheckingAccount", "PageCheckingAccountPane.Description", "AC", "D");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaChecking() };
	}

	/**
	 * Only accounts[0] is read.
	 */
	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaChecking(accounts[0]);
	}
}
