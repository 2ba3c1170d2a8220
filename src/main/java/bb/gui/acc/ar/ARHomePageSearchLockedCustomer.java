/*
 * Lists the customers on hold, using the address server's locked-customer calls with the flag
 * false for both the count and the page query. The list has no advanced search, and its action
 * manager allows no add or update. Opening a row shows the customer's address view instead of a
 * detail page of the list.
 */
package bb.gui.acc.ar;

import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * The customers on hold (locked). A double click opens the customer.
 */
public class ARHomePageSearchLockedCustomer extends HomePageBaseSearchPane {

	public ARHomePageSearchLockedCustomer() {
		super(AccountingUtil.getString("ARHomePageSearchLockedCustomer.SearchLockedCustomer"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI(false) {
			protected Class getVOClass() {
				return CustomerVendorAddressInfoVO.class;
			}

			public boolean hasAdvancedSearchPane() {
				return false;
			}

			public int getTotalCount() throws ServerActionException {
				// The false flag here and in the page query must stay the same; the
				// over-credit-limit pane passes true to the same calls.
				return AddressServerActionManager.getInstance().getAllLockedCustomerCount(false);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AddressServerActionManager.getInstance().findAllLockedCustomer(false, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePageSearchLockedCustomer.LockedCustomer");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return null;
					}

					protected boolean isAddable() {
						return false;
					}

					protected boolean isUpdateable() {
						return false;
					}

					protected ClientUI getDetailUI(Object vo) {
						// Opens the customer view itself and returns null instead of a detail UI
						// for the list to show.
						CVAddressActionManager.showCustomerVendorAddress(getListUI(), ((CustomerVendorAddressInfoVO) vo).getId(), false);
						return null;
					}
				};
			}
		};
		ui.setTitle(AccountingUtil.getString("ARHomePageSearchLockedCustomer.LockedCustomer"));
		return ui;
	}
}
