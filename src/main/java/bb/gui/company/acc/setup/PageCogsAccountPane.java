/*
 * Maps the settings' cost of goods sold account onto the shared account step as the single array
 * entry.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the cost of goods sold account.
 */
public class PageCogsAccountPane extends AccountStepPane {

	public PageCogsAccountPane(SetupUI ui) {
		super(ui, "PageCogsAccountPane.CogsAccount", "PageCogsAccountPane.Description", "E", "D");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaCogs() };
	}

	/**
	 * Only accounts[0] is read.
	 */
	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaCogs(accounts[0]);
	}
}
