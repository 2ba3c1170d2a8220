/*
 * Maps the settings' scrap account onto the shared account step as the single entry of the
 * accounts array.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account scrapped goods are expensed to.
 */
public class PageCogsScrapAccountPane extends AccountStepPane {

	public PageCogsScrapAccountPane(SetupUI ui) {
		super(ui, "PageCogsScrapAccountPane.CogsScrapAccount", "PageCogsScrapAccountPane.Description", "E", "D");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaScrap() };
	}

	/**
	 * Only accounts[0] is read.
	 */
	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaScrap(accounts[0]);
	}
}
