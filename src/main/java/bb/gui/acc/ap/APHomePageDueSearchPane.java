/*
 * Lists every payable past its pay date, with no input fields, and shows grand total, paid and due
 * amounts per currency beneath the list. HomePageBaseSearchPane gets only a title.
 * getSearchResultUI builds an AbstractListUI whose count, page and totals calls take no filter,
 * and whose table and row actions come from APActionManager.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableInfoVO;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

import twaver.table.TTable;

/**
 * All payables past their pay date, with the amounts due per currency.
 */
public class APHomePageDueSearchPane extends HomePageBaseSearchPane {

	public APHomePageDueSearchPane() {
		super(AccountingUtil.getString("APHomePageDueSearchPane.PastDueAP"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {

			protected Class getVOClass() {
				return AccountsPayableInfoVO.class;
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getPastDueAPsCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Only firstIndex and length reach the server, so the whole past-due set is paged
				// there.
				return AccountingServerActionManager.getInstance().findPastDueAPs(firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomePageDueSearchPane.PastDueAP");
			}

			protected TTable createTable() {
				return APActionManager.createAPTable();
			}

			protected AbstractActionManager createActionManager() {
				return new APActionManager(this);
			}

			protected boolean hasInfoPane() {
				return true;
			}

			public Object getInfoPaneData() throws ServerActionException {
				// The totals call takes one argument, and this pane always passes null. The list
				// queries take no argument besides paging.
				return AccountingServerActionManager.getInstance().getAPDueTotal(null);
			}

			public ListUIInfoPane getInfoPane() {
				// Three labels pair by position with grandTotal, totalPaid and amountDue. This is
				// the same layout the open-by-vendor pane uses.
				return new AbstractListUIInfoPane(new String[] { AccountingUtil.getString("APDetailUIGeneralPane.GrandTotal"),
						AccountingUtil.getString("APDetailUIGeneralPane.TotalPaid"), AccountingUtil.getString("APDetailUIGeneralPane.TotalDue") },
						new String[] { "grandTotal", "totalPaid", "amountDue" }, "currency");
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomePageDueSearchPane.PastDueAP"));
		return ui;
	}
}
