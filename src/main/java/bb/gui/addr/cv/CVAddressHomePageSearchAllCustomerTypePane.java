/*
 * Lists all customer types by giving CustomerVendorTypeListUI a subclass whose isCustomer answers
 * true; the vendor type pane is the same list answering false.
 */
package bb.gui.addr.cv;

import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Home page entry that lists all the customer types.
 */
public class CVAddressHomePageSearchAllCustomerTypePane extends HomePageBaseSearchPane {

	public CVAddressHomePageSearchAllCustomerTypePane() {
		super(AddressUtil.getString("CVAddressHomePageSearchAllCustomerTypePane.AllCustomerTypes"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		return new CustomerVendorTypeListUI() {
			public boolean isCustomer() {
				return true;
			}
		};
	}
}
