/*
 * Collects a bank account (company unit plus chart account), a month, a clear status and an
 * address, and opens a BankReconciliationListUI keyed by an AccountMonthPK. This pane checks only
 * the account and the month and passes nothing else to the list UI. Nothing is sent to the server
 * here: the list UI is only built and titled.
 */
package bb.gui.acc.gl;

import bb.common.AccountMonthPK;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;

/**
 * Opens the bank reconciliation of a bank account for a month. Input index order is what
 * BankReconciliationListUI reads: 0 company unit and account, 1 month, 2 clear status, 3 address.
 */
public class BankReconciliationHomePage extends HomePageMultiRowSearchPane {

	public BankReconciliationHomePage() {
		super(new String[] { AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"),
				AccountingUtil.getString("BankReconciliationHomePage.ClearStatus"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.AddressID") },
				new JComponent[] { new CompanyUnitAccountPickPane(), new GLMonthComboBox(),
						new GeneralStatusComboBox(new String[] { "ALL", "CLEARED", "UNCLEARED" }),
						new AddressBrowserPickPane() },
				AccountingUtil.getString("BankReconciliationHomePage.BankReconciliation"));
	}

	/**
	 * Only inputs 0 and 1 are read here; the clear status and address combos are left for the list
	 * UI to read.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		CompanyUnitAccountPickPane account = (CompanyUnitAccountPickPane) getInputComponent(0);
		GLMonthComboBox month = (GLMonthComboBox) getInputComponent(1);
		// Both the account and the month are required. When either check reports empty, null is
		// returned and no list is opened.
		if (ClientUtil.isNullString(AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"), account.getTextField(), this)
				|| ClientUtil.isNullString(AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"), month, this)) {
			return null;
		}
		// The key is built from the chart account, the company unit id and the text of the chosen
		// month. The order of the arguments must match the AccountMonthPK constructor.
		AccountMonthPK pk = new AccountMonthPK(account.getChartOfAccount(), account.getCompanyUnitID(), month.getSelectedItem().toString());
		BankReconciliationListUI ui = new BankReconciliationListUI(pk);
		ui.setTitle(AccountingUtil.getString("BankReconciliationHomePage.BankReconciliation"));
		return ui;
	}
}
