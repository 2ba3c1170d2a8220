/*
 * Binds the single AccountStepPane field to the settings' manufacturing purchase order debit
 * account, read and written as entry 0, with "AC" and "D" passed as the base page's codes.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account debited when goods of manufacturing purchase orders are received.
 */
public class PagePurchaseManufacturerAccountPane extends AccountStepPane {

	public PagePurchaseManufacturerAccountPane(SetupUI ui) {
		super(ui, "PagePurchaseManufacturerAccountPane.PurchaseManufacturerAccount", "PagePurchaseManufacturerAccountPane.Description", "AC", "D");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getMpoDebitAccount() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setMpoDebitAccount(accounts[0]);
	}
}
