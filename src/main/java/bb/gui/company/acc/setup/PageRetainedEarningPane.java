/*
 * Binds the single AccountStepPane field to the settings' current retained earning account, read
 * and written as entry 0, with "QR" and "C" as the base page's codes.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the retained earnings account (an equity account on the credit side).
 */
public class PageRetainedEarningPane extends AccountStepPane {

	public PageRetainedEarningPane(SetupUI ui) {
		super(ui, "PageRetainedEarningPane.RetainedEarning", "PageRetainedEarningPane.Description", "QR", "C");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getCurrentRetainedEarning() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setCurrentRetainedEarning(accounts[0]);
	}
}
