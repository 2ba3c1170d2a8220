/*
 * Home page add entry for vendor categories. It reuses the edit pane nested in
 * CVAddressHomePageSearchAllVendorCategoryPane, passing null as its argument, and packs the window
 * to fit.
 */
package bb.gui.addr.cv;

import bb.gui.addr.AddressUtil;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds a vendor category with its description.
 */
public class CVAddressHomePageAddVendorCategoryPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new CVAddressHomePageSearchAllVendorCategoryPane.VendorCategoryEditPane(null);
	}

	@Override
	public String getAddUiTitle() {
		return AddressUtil.getString("CVAddressHomePageAddVendorCategoryPane.AddVendorCategory");
	}

	@Override
	protected boolean isPack() {
		return true;
	}
}
