/*
 * Maps the settings' depreciation reserves account onto the shared account step as the single
 * array entry, and marks the step as allowing no account.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the depreciation reserves account; it may stay empty.
 */
public class PageDepreciationReservesAccountPane extends AccountStepPane {

	public PageDepreciationReservesAccountPane(SetupUI ui) {
		super(ui, "PageDepreciationReservesAccountPane.DepreciationReservesAccount", "PageDepreciationReservesAccountPane.Description", null, null);
		setAllowNull(true);
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaDep() };
	}

	/**
	 * Only accounts[0] is read.
	 */
	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaDep(accounts[0]);
	}
}
