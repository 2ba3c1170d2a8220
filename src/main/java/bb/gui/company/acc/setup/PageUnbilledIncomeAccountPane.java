/*
 * Binds the single AccountStepPane field to the settings' unbilled income account, read and
 * written as entry 0, with "R" and "C" as the base page's codes.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the income account of goods shipped but not yet invoiced; it may stay empty.
 */
public class PageUnbilledIncomeAccountPane extends AccountStepPane {

	public PageUnbilledIncomeAccountPane(SetupUI ui) {
		super(ui, "PageUnbilledIncomeAccountPane.UnbilledIncomeAccount", "PageUnbilledIncomeAccountPane.Description", "R", "C");
		// Allows an empty account; it is set before initData() so the setting already holds on the
		// page's first load.
		setAllowNull(true);
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getUnbilledIncomeAccount() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setUnbilledIncomeAccount(accounts[0]);
	}
}
