/*
 * Binds the single AccountStepPane field to the settings' sales order prepay account, read and
 * written as entry 0, with "LC" and "C" as the base page's codes.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account of payments received in advance on sales orders (a current liability).
 */
public class PageSalesPrepayAccountPane extends AccountStepPane {

	public PageSalesPrepayAccountPane(SetupUI ui) {
		super(ui, "PageSalesPrepayAccountPane.SalesPrepayAccount", "PageSalesPrepayAccountPane.Description", "LC", "C");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getSalesOrderPrepay() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setSalesOrderPrepay(accounts[0]);
	}
}
