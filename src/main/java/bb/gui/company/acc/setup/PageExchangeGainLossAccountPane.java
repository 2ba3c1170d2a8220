/*
 * Maps the settings' exchange gains and losses account onto the shared account step as the single
 * entry of the accounts array.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the account of exchange gains and losses.
 */
public class PageExchangeGainLossAccountPane extends AccountStepPane {

	public PageExchangeGainLossAccountPane(SetupUI ui) {
		super(ui, "PageExchangeGainLossAccountPane.ExchangeGainLossAccount", "PageExchangeGainLossAccountPane.Description", null, null);
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaExchangeGainsAndLoss() };
	}

	/**
	 * Only accounts[0] is read.
	 */
	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaExchangeGainsAndLoss(accounts[0]);
	}
}
