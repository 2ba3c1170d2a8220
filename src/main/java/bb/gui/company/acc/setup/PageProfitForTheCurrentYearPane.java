/*
 * Binds the single field of an AccountStepPane to the settings' profit-for-current-year account;
 * getAccounts() hands the stored number over as a one-entry array, setAccounts() writes entry 0
 * back, and "Q" and "C" are the codes given to the base page.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account the year's profit is carried over to (an equity account on the credit side).
 */
public class PageProfitForTheCurrentYearPane extends AccountStepPane {

	public PageProfitForTheCurrentYearPane(SetupUI ui) {
		super(ui, "PageProfitForTheCurrentYearPane.ProfitForTheCurrentYear", "PageProfitForTheCurrentYearPane.Description", "Q", "C");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaProfitForCurrentYear() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaProfitForCurrentYear(accounts[0]);
	}
}
