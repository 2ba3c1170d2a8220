/*
 * Accounting home page pane. queryFromServer loads the figures through the info pane, and showData
 * swaps in a fresh pane before filling it.
 */
package bb.gui.manage;

import bb.common.AccountInfoCenterResult;
import bb.gui.ServerActionException;

import java.awt.BorderLayout;

/**
 * The info center of the general ledger home page: the open and past due receivables and payables
 * and the financial statements (AccountingInfoCenterPane).
 */
public class ManagementHomePageAccountingPane extends AbstractManagementHomePagePane {

	private AccountingInfoCenterPane infoPane = new AccountingInfoCenterPane();

	public ManagementHomePageAccountingPane() {
		add(infoPane, BorderLayout.CENTER);
	}

	protected Object queryFromServer() throws ServerActionException {
		return infoPane.retrieveVO(null);
	}

	/**
	 * The figures go into a new AccountingInfoCenterPane, which adds its rows as it is given them.
	 */
	protected void showData(Object data) {
		// Removing the old pane first keeps a refresh from stacking panes; revalidate then lays
		// out the new one.
		remove(infoPane);
		infoPane = new AccountingInfoCenterPane();
		add(infoPane, BorderLayout.CENTER);
		infoPane.setVO((AccountInfoCenterResult) data);
		revalidate();
	}
}
