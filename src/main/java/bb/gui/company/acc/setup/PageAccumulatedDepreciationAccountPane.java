/*
 * Maps the settings' single asset depreciation credit account onto the shared account step as
 * index 0 of the accounts array, in both directions.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the accumulated depreciation account credited by asset depreciation.
 */
public class PageAccumulatedDepreciationAccountPane extends AccountStepPane {

	public PageAccumulatedDepreciationAccountPane(SetupUI ui) {
		super(ui, "PageAccumulatedDepreciationAccountPane.AccumulatedDepreciationAccount", "PageAccumulatedDepreciationAccountPane.Description", "AD", "C");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getAssetDeprCreditAccount() };
	}

	/**
	 * Only accounts[0] is read, so the array must hold at least one entry.
	 */
	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setAssetDeprCreditAccount(accounts[0]);
	}
}
