/*
 * Opens every customer statement the server returns in one AllCustomerStatementsUI, with no
 * paging.
 */
package bb.gui.acc.ar;

import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Opens the statements of all customers with an open balance, to print or send them.
 */
public class ARHomePageAllStatementsSearchPane extends HomePageBaseSearchPane {

	public ARHomePageAllStatementsSearchPane() {
		super(AccountingUtil.getString("ARHomePageAllStatementsSearchPane.AllStatements"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		Collection result = AccountingServerActionManager.getInstance().findAllStatements();
		AllCustomerStatementsUI ui = new AllCustomerStatementsUI();
		// A null result becomes an empty list, so the UI always gets a list. The result is copied
		// into a new ArrayList that the UI holds on its own.
		ui.setVO(result == null ? new ArrayList() : new ArrayList(result));
		return ui;
	}
}
