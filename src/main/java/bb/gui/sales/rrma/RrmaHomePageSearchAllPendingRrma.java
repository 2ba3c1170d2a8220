/*
 * Shows all open requests for RMA in a paged list. The query and the count pass the same empty
 * filter, so the page total matches the rows.
 */
package bb.gui.sales.rrma;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page search of all the pending (open) requests for RMA.
 */
public class RrmaHomePageSearchAllPendingRrma extends HomePageBaseSearchPane {

	public RrmaHomePageSearchAllPendingRrma() {
		super(SalesUtil.getString("RrmaHomePageSearchAllPendingRrma.2AllPendingCRTV"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The list calls queryFromServer once per page with its own first index and page length.
		// getTotalCount supplies the total used for paging.
		return new RRMAActionManager.RrmaListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findOpenRRMAListResultById("", firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenRRMAListResultByIdCount("");
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("RrmaHomePageSearchAllPendingRrma.Title");
			}
		};
	}
}
