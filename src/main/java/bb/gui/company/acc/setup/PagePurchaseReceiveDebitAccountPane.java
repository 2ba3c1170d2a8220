/*
 * Binds the single AccountStepPane field to the settings' purchase order debit account, read and
 * written as entry 0, with "AC" and "D" passed as the base page's codes.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account debited when purchased goods are received.
 */
public class PagePurchaseReceiveDebitAccountPane extends AccountStepPane {

	public PagePurchaseReceiveDebitAccountPane(SetupUI ui) {
		super(ui, "PagePurchaseReceiveDebitAccountPane.PurchaseReceiveDebitAccount", "PagePurchaseReceiveDebitAccountPane.Description", "AC", "D");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getPoDebitAccount() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setPoDebitAccount(accounts[0]);
	}
}
