/*
 * Binds the single AccountStepPane field to the settings' outbound freight account, read and
 * written as entry 0; both codes given to the base page are null.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account of the freight charged on sales.
 */
public class PageSalesOutboundFreightAccountPane extends AccountStepPane {

	public PageSalesOutboundFreightAccountPane(SetupUI ui) {
		super(ui, "PageSalesOutboundFreightAccountPane.SalesOutboundFreightAccount", "PageSalesOutboundFreightAccountPane.Description", null, null);
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaOutboundFreight() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaOutboundFreight(accounts[0]);
	}
}
