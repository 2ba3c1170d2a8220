/*
 * Binds the single AccountStepPane field to the settings' sales order credit account, read and
 * written as entry 0, with "R" and "C" as the base page's codes.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the sales revenue account credited when goods are sold.
 */
public class PageSalesSoldCreditAccountPane extends AccountStepPane {

	public PageSalesSoldCreditAccountPane(SetupUI ui) {
		super(ui, "PageSalesSoldCreditAccountPane.SalesSoldCreditAccount", "PageSalesSoldCreditAccountPane.Description", "R", "C");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getSoCreditAccount() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setSoCreditAccount(accounts[0]);
	}
}
