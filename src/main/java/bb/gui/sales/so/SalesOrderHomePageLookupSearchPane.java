/*
 * Opens one sales order by the number typed. After the empty check, a DetailThread loads the order
 * and shows it in a new SalesOrderUI.
 */
package bb.gui.sales.so;

import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DetailThread;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page lookup that opens the sales order whose number is typed.
 */
public class SalesOrderHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

	public SalesOrderHomePageLookupSearchPane() {
		super(SalesUtil.getString("SalesOrderHomePageLookupSearchPane.2LookupSO"), true);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// An empty number stops here with the required-input message.
		if (input.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("SalesOrderHomePageLookupSearchPane.SONumber"));
			return null;
		}
		new DetailThread(this, new SalesOrderUI()) {
			@Override
			public Object queryFromServer() throws ServerActionException {
				// The typed number goes through StringUtil.removeVOID before the lookup.
				return SalesServerActionManager.getInstance().getSalesOrderById(StringUtil.removeVOID(input));
			}
		}.execute();
		// Always null, because the order is handed to the DetailThread above and is not returned
		// as a search result.
		return null;
	}
}
