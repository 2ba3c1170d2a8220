/*
 * Binds the single AccountStepPane field to the settings' valuation storage account, read and
 * written as entry 0, with "LC" and "C" as the base page's codes.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account of payables accrued when goods are received before their invoice (valuation storage); it may stay empty.
 */
public class PageValuationStorageAccountPane extends AccountStepPane {

	public PageValuationStorageAccountPane(SetupUI ui) {
		super(ui, "PageValuationStorageAccountPane.ValuationStorageAccount", "PageValuationStorageAccountPane.Description", "LC", "C");
		// Allows an empty account; it is called before initData() so the setting is in place
		// before the stored value is first shown.
		setAllowNull(true);
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getValuationStorageAccount() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setValuationStorageAccount(accounts[0]);
	}
}
