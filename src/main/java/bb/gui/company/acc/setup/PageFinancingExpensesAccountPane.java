/*
 * Maps the settings' financing expenses account onto the shared account step as the single array
 * entry, and marks the step as allowing no account.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;

/**
 * Setup page of the financing expenses account; it may stay empty.
 */
public class PageFinancingExpensesAccountPane extends AccountStepPane {

	public PageFinancingExpensesAccountPane(SetupUI ui) {
		super(ui, "PageFinancingExpensesAccountPane.FinancingExpensesAccount", "PageFinancingExpensesAccountPane.Description", "E", "D");
		setAllowNull(true);
		initData();
	}

	protected String[] getAccounts(AccountingSettingsVO vo) {
		return new String[] { vo.getFinancingExpensesAccount() };
	}

	/**
	 * Only accounts[0] is read.
	 */
	protected void setAccounts(AccountingSettingsVO vo, String[] accounts) {
		vo.setFinancingExpensesAccount(accounts[0]);
	}
}
