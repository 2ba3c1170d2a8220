/*
 * Binds the single AccountStepPane field to the settings' unbilled account, read and written as
 * entry 0, with "AC" and "D" as the base page's codes.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account of goods shipped but not yet invoiced; it may stay empty.
 */
public class PageUnbilledAccountPane extends AccountStepPane {

	public PageUnbilledAccountPane(SetupUI ui) {
		super(ui, "PageUnbilledAccountPane.UnbilledAccount", "PageUnbilledAccountPane.Description", "AC", "D");
		// Allows an empty account; it is set before initData() so the setting is in place when the
		// page first loads.
		setAllowNull(true);
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getUnbilledAccount() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setUnbilledAccount(accounts[0]);
	}
}
