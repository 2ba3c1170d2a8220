/*
 * Binds the single AccountStepPane field to the settings' inbound freight account; entry 0 is read
 * and written back, and the base page gets no type code (null) and the side code "D".
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account of the freight paid on purchases (debit side).
 */
public class PagePurchaseInboundFreightAccountPane extends AccountStepPane {

	public PagePurchaseInboundFreightAccountPane(SetupUI ui) {
		super(ui, "PagePurchaseInboundFreightAccountPane.PurchaseInboundFreightAccount", "PagePurchaseInboundFreightAccountPane.Description", null, "D");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaInboundFreight() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaInboundFreight(accounts[0]);
	}
}
