/*
 * Lists the open customer service requests page by page and lets a row be changed in a dialog. The
 * shared ServiceRequestListUI supplies the row type and the actions; each subclass, here and in
 * the pending and by-date panes, adds only its server queries and header title. Choosing a row,
 * whether to view it or to edit it, runs SGCustomerServiceRequestHomePageUpdatePane.editRequest.
 * The list is refreshed only when that call reports a save.
 */
package bb.gui.sales.so;

import bb.common.SGCustomerServiceRequestVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page search of the open customer service requests; a row is updated in a dialog.
 */
public class OpenSGCustomerServiceRequestHomePageSearchPane extends HomePageBaseSearchPane {

	public OpenSGCustomerServiceRequestHomePageSearchPane() {
		super(SalesUtil.getString("OpenSGCustomerServiceRequestHomePageSearchPane.2SearchOpenServiceRequests"));
	}

	/**
	 * A list of customer service requests (rows are SGCustomerServiceRequestVO); a row is updated in a
	 * dialog.
	 */
	abstract static class ServiceRequestListUI extends AbstractListUI {

		ServiceRequestListUI() {
			super(false);
		}

		protected Class getVOClass() {
			return SGCustomerServiceRequestVO.class;
		}

		protected AbstractActionManager createActionManager() {
			return new AbstractActionManager(this) {
				protected ClientUI getAddUI() {
					return null;
				}

				// Adding is turned off, because requests are only changed from this list, never
				// created.
				protected boolean isAddable() {
					return false;
				}

				protected ClientUI getDetailUI(Object vo) {
					return getEditUI(vo);
				}

				protected ClientUI getEditUI(Object vo) {
					// editRequest shows a modal dialog and returns true only after the server
					// accepted the update; the refresh then reloads the rows with the saved
					// values. Null is returned because the dialog has already been shown and
					// closed.
					if (SGCustomerServiceRequestHomePageUpdatePane.editRequest(getListUI(), (SGCustomerServiceRequestVO) vo)) {
						getListUI().refresh();
					}
					return null;
				}
			};
		}
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// No inputs are read; which requests count as open is decided entirely by the server
		// query.
		return new ServiceRequestListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findOpenSGCustomerServiceRequests(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenSGCustomerServiceRequestsCount();
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("OpenSGCustomerServiceRequestHomePageSearchPane.Title");
			}
		};
	}
}
