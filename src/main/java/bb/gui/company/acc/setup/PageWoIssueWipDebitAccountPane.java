/*
 * Binds the single AccountStepPane field to the settings' WIP account, read and written as entry
 * 0, with "AC" and "D" as the base page's codes.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the work in process account debited when material is issued to work orders.
 */
public class PageWoIssueWipDebitAccountPane extends AccountStepPane {

	public PageWoIssueWipDebitAccountPane(SetupUI ui) {
		super(ui, "PageWoIssueWipDebitAccountPane.WoIssueWipDebitAccount", "PageWoIssueWipDebitAccountPane.Description", "AC", "D");
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getGaWip() };
	}

	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setGaWip(accounts[0]);
	}
}
