/*
 * Lists the pending customer service requests page by page. The row type and the edit-in-dialog
 * behaviour come from OpenSGCustomerServiceRequestHomePageSearchPane.ServiceRequestListUI; only
 * the pending queries and the header differ.
 */
package bb.gui.sales.so;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page search of the pending customer service requests; a row is updated in a dialog.
 */
public class PendingSGCustomerServiceRequestHomePageSearchPane extends HomePageBaseSearchPane {

	public PendingSGCustomerServiceRequestHomePageSearchPane() {
		super(SalesUtil.getString("PendingSGCustomerServiceRequestHomePageSearchPane.2SearchPendingServiceRequests"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The page query and the count take no filters, so both ask the server for the same
		// pending set and the pages stay in step with the total.
		return new OpenSGCustomerServiceRequestHomePageSearchPane.ServiceRequestListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findPendingSGCustomerServiceRequests(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getPendingSGCustomerServiceRequestsCount();
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("PendingSGCustomerServiceRequestHomePageSearchPane.Title");
			}
		};
	}
}
