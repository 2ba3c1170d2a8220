/*
 * Home page add entry for vendor types. It opens CustomerVendorTypeAddPane with false, the
 * counterpart of the true passed by the customer-type entry, under a vendor-type title.
 */
package bb.gui.addr.cv;

import bb.gui.addr.AddressUtil;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds a vendor type (one letter), then goes on to its update window.
 */
public class CVAddressHomePageAddVendorTypePane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new CustomerVendorTypeAddPane(false);
	}

	@Override
	public String getAddUiTitle() {
		return AddressUtil.getString("CustomerVendorTypeUI.2AddVendorType");
	}

	@Override
	protected boolean isPack() {
		return true;
	}
}
