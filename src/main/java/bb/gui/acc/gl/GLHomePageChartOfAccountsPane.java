/*
 * Opens the chart of accounts as a tree. The account cache is cleared before the accounts are
 * read, so the tree shows what is on the server now.
 */
package bb.gui.acc.gl;

import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;

/**
 * Home page entry that opens the chart of accounts as a tree.
 */
public class GLHomePageChartOfAccountsPane extends HomePageBaseSearchPane {

	public GLHomePageChartOfAccountsPane() {
		super(AccountingUtil.getString("GLHomePageChartOfAccountsPane.ChartofAccounts"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Must run before getAllChartofAccounts so the accounts are read again instead of served
		// from the cache.
		AccountPickPane.clearCache();
		ChartOfAccountUI ui = new ChartOfAccountUI();
		ui.setVO(new ArrayList(AccountPickPane.getAllChartofAccounts()));
		return ui;
	}
}
