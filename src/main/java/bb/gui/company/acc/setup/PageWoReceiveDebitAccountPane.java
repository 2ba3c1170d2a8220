/*
 * Binds the single AccountStepPane field to the settings' work order debit account, read and
 * written as entry 0, with "AC" and "D" as the base page's codes.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account debited when finished work orders are received into stock.
 */
public class PageWoReceiveDebitAccountPane extends AccountStepPane {

	public PageWoReceiveDebitAccountPane(SetupUI ui) {
		super(ui, "PageWoReceiveDebitAccountPane.WoReceiveDebitAccount", "PageWoReceiveDebitAccountPane.Description", "AC", "D");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getWoDebitAccount() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setWoDebitAccount(accounts[0]);
	}
}
