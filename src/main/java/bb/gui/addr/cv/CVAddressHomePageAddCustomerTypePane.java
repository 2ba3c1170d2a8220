/*
 * Home page add entry for customer types. It opens CustomerVendorTypeAddPane with true, the
 * counterpart of the false passed by the vendor-type entry, under a customer-type title.
 */
package bb.gui.addr.cv;

import bb.gui.addr.AddressUtil;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds a customer type (one letter), then goes on to its update window.
 */
public class CVAddressHomePageAddCustomerTypePane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new CustomerVendorTypeAddPane(true);
	}

	@Override
	public String getAddUiTitle() {
		return AddressUtil.getString("CustomerVendorTypeUI.2AddCustomerType");
	}

	@Override
	protected boolean isPack() {
		return true;
	}
}
