/*
 * Shows every accounting transaction type as a paged, searchable list on the home page.
 * getSearchResultUI builds an anonymous list whose full listing and quick search both page through
 * AccountingServerActionManager. The list asks for a count first and then fetches pages by first
 * index and length.
 */
package bb.gui.acc.gl;

import bb.common.AccountingTransactionTypeVO;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DefaultActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Lists the accounting transaction types, the journal type among them.
 */
public class GLHomePageTransactionTypesPane extends HomePageBaseSearchPane {

	public GLHomePageTransactionTypesPane() {
		super(AccountingUtil.getString("GLHomePageTransactionTypesPane.TransactionTypes"));
	}

	/**
	 * Each call builds a new list UI, so no rows or search text carry over from an earlier result.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			protected Class getVOClass() {
				return AccountingTransactionTypeVO.class;
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllAccountingTransactionTypesCount();
			}

			// The true flag goes to the server as is; firstIndex and length choose the page.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAllAccountingTransactionTypes(true, firstIndex, length);
			}

			// Quick search keeps the count and the page apart, and both take the same search text,
			// so the two must match the same rows.
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAccountingTransactionTypesCountByType(searchText);
			}

			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAccountingTransactionTypesByType(searchText, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageTransactionTypesPane.TransactionTypes");
			}

			protected AbstractActionManager createActionManager() {
				return new DefaultActionManager(this);
			}
		};
		// The tab title and the header title read the same resource key.
		ui.setTitle(AccountingUtil.getString("GLHomePageTransactionTypesPane.TransactionTypes"));
		return ui;
	}
}
