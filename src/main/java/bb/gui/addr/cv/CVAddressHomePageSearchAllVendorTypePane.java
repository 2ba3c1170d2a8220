/*
 * Lists all vendor types by giving CustomerVendorTypeListUI a subclass whose isCustomer answers
 * false.
 */
package bb.gui.addr.cv;

import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Home page entry that lists all the vendor types.
 */
public class CVAddressHomePageSearchAllVendorTypePane extends HomePageBaseSearchPane {

	public CVAddressHomePageSearchAllVendorTypePane() {
		super(AddressUtil.getString("CVAddressHomePageSearchAllVendorTypePane.AllVendorTypes"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		return new CustomerVendorTypeListUI() {
			public boolean isCustomer() {
				return false;
			}
		};
	}
}
