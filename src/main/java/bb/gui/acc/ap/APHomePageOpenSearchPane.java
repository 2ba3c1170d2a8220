/*
 * Lists all open payables, with no input fields and no totals pane. getSearchResultUI builds an
 * AbstractListUI whose count and page calls take no filter, and whose table and row actions come
 * from APActionManager, like the other payable lists here.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableInfoVO;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

import twaver.table.TTable;

/**
 * All open payables.
 */
public class APHomePageOpenSearchPane extends HomePageBaseSearchPane {

	public APHomePageOpenSearchPane() {
		super(AccountingUtil.getString("APHomePageOpenSearchPane.OpenAP"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {

			protected Class getVOClass() {
				return AccountsPayableInfoVO.class;
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getOpenAPsCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// firstIndex and length are passed straight through, so the server does the
				// paging, unlike the zip code tax pane, which pages on the client.
				return AccountingServerActionManager.getInstance().findOpenAPs(firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomePageOpenSearchPane.OpenAP");
			}

			protected TTable createTable() {
				return APActionManager.createAPTable();
			}

			protected AbstractActionManager createActionManager() {
				return new APActionManager(this);
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomePageOpenSearchPane.OpenAP"));
		return ui;
	}
}
