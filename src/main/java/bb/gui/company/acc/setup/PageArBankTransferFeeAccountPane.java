/*
 * Maps the settings' account for the fees of customers' wire transfers onto the shared account
 * step as the single entry of the accounts array.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the expense account of the bank fees of customers' wire transfers.
 */
public class PageArBankTransferFeeAccountPane extends AccountStepPane {

	public PageArBankTransferFeeAccountPane(SetupUI ui) {
		super(ui, "PageArBankTransferFeeAccountPane.ArBankTransferFeeAccount", "PageArBankTransferFeeAccountPane.Description", "E", "D");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getArWireFeeAccount() };
	}

	/**
	 * Only accounts[0] is read.
	 */
	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setArWireFeeAccount(accounts[0]);
	}
}
